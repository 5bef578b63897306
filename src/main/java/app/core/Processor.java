package app.core;

import java.util.PriorityQueue;

/**
 * Holds the SEI messages of a stream until they can be handed on in presentation-time order: at
 * most queueSize wait, and the earliest leaves first, to the caption tracks of the consumer's
 * MultiStateHolder.
 */
public final class Processor {
    public final MapSupportWrapper consumer;
    public int queueSize;
    private final PriorityQueue<Message> queue = new PriorityQueue<>((a, b) -> Long.compare(a.timeUs, b.timeUs));

    public Processor(MapSupportWrapper consumer) {
        this.consumer = consumer;
    }

    public final void setQueueSize(int size) {
        this.queueSize = size;
        flush(size);
    }

    public final void consume(long timeUs, PacketBuffer data) {
        final byte[] bytes = new byte[data.remaining()];
        data.readBytes(bytes, 0, bytes.length);
        this.queue.add(new Message(timeUs, bytes));
        flush(this.queueSize);
    }

    private void flush(int keep) {
        while (this.queue.size() > keep) {
            final Message message = this.queue.poll();
            final MultiStateHolder holder = (MultiStateHolder) this.consumer.payload;
            MediaUtil.consumeSeiMessages(message.timeUs, new PacketBuffer(message.data, message.data.length),
                    (TrackOutputSink[]) holder.slotB);
        }
    }

    private static final class Message {
        final long timeUs;
        final byte[] data;

        Message(long timeUs, byte[] data) {
            this.timeUs = timeUs;
            this.data = data;
        }
    }
}
