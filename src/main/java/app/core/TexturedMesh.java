package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * A globe of radius 0.5 for OpenGL: triangle strips, one per band of latitude, with texture
 * coordinates for a map twice as wide as high (longitude -180 at the left edge, north at the
 * top). Longitude 0 faces the viewer after a turn of 90 degrees about the y axis. detail sets the
 * number of bands (8 per step) and of slices per band (16 per step).
 */
public final class TexturedMesh {
    public final int[] textureIds = new int[1];
    public final ArrayList vertexArrays = new ArrayList();
    public final ArrayList vertexBuffers = new ArrayList();
    public final ArrayList texCoordBuffers = new ArrayList();
    public final int stripCount;

    public TexturedMesh(int detail) {
        int bands = Math.max(1, detail) * 8;
        int slices = Math.max(1, detail) * 16;
        float radius = 0.5f;
        this.stripCount = bands;
        for (int band = 0; band < bands; band++) {
            double latTop = Math.PI / 2.0 - Math.PI * band / bands;
            double latBottom = Math.PI / 2.0 - Math.PI * (band + 1) / bands;
            float[] vertices = new float[(slices + 1) * 2 * 3];
            float[] texCoords = new float[(slices + 1) * 2 * 2];
            int v = 0;
            int t = 0;
            for (int slice = 0; slice <= slices; slice++) {
                double lon = -Math.PI + 2.0 * Math.PI * slice / slices;
                for (double lat : new double[]{latTop, latBottom}) {
                    double cosLat = Math.cos(lat);
                    vertices[v++] = (float) (-radius * cosLat * Math.cos(lon));
                    vertices[v++] = (float) (radius * Math.sin(lat));
                    vertices[v++] = (float) (radius * cosLat * Math.sin(lon));
                    texCoords[t++] = (float) slice / slices;
                    texCoords[t++] = (float) ((Math.PI / 2.0 - lat) / Math.PI);
                }
            }
            this.vertexArrays.add(vertices);
            this.vertexBuffers.add(toBuffer(vertices));
            this.texCoordBuffers.add(toBuffer(texCoords));
        }
    }

    public static FloatBuffer toBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }
}
