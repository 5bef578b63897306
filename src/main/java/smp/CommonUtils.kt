/*
 * Gathers shared helpers behind one abstract class: font loading through temporary files,
 * precondition checks, little-endian byte I/O, zlib compression and decompression, a Murmur3 hash
 * and a Poly1305 tag, word splitting, XML DOM building and printing, angle, nutation and
 * precession math, a bracketing root finder, and saving and restoring coroutine thread context.
 * Subclasses supply the two evaluators and the two abstract font factories. The other instance
 * methods give overridable defaults. Everything in the companion object is @JvmStatic or
 * @JvmField, so Java callers reach it as plain statics. Two pairs depend on each other:
 * restoreThreadContext must receive exactly what updateThreadContext returned for the same
 * context, and appendElement and readDouble depend on childElement throwing when a tag is missing.
 */
package smp

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.media.MediaFormat
import android.os.Build
import android.util.Log
import android.widget.RelativeLayout

import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry as FontFamilyEntry
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.provider.FontsContractCompat.FontInfo as FontFile
import androidx.core.view.ViewCompat as ViewInsetsCompat

import app.core.*
import app.core.ContextFolder as ActionLambda
import app.core.ContextFolder as DispatchLambda
import app.core.Function2 as RealFunction
import app.core.RotationMatrix as Matrix3
import app.core.StateSymbol as NamedSymbol

import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

import kotlin.coroutines.CoroutineContext as ElementContext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node

/**
 * Only the evaluators and the two font factories are abstract; every other instance method has a
 * default that a subclass may override, and the companion members need no instance at all.
 */
abstract class CommonUtils {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(ignored: Int)

    /**
     * Subclasses supply both mappings; nothing in this class calls them.
     */
    abstract fun evaluateForward(ts: Double): Double
    abstract fun evaluateBackward(ts: Double): Double

    abstract fun createFromFontFamilyFilesResourceEntry(
        context: Context,
        entry: FontFamilyEntry,
        resources: Resources,
        style: Int
    ): Typeface?

    abstract fun createFromFontInfo(context: Context, fonts: Array<FontFile>, style: Int): Typeface?

    open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>, style: Int): Typeface {
        // The base version has no fallback path, so only an override avoids this exception.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Copies the stream into a temporary file and loads the typeface from that file's path. It
     * returns null when no temp file can be obtained, when the copy reports failure, or when the
     * platform throws a RuntimeException while parsing. The finally block deletes the temp file on
     * every path, including success.
     */
    open fun createFromInputStream(context: Context, stream: InputStream): Typeface? {
        val file = TypefaceCompatUtil.getTempFile(context) ?: return null
        try {
            if (!TypefaceCompatUtil.copyToFile(file, stream)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    /**
     * Takes the same temp-file route as createFromInputStream, but the bytes come from the raw
     * resource id. This default ignores path and style.
     */
    open fun createFromResourcesFontFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String,
        style: Int
    ): Typeface? {
        val file = TypefaceCompatUtil.getTempFile(context) ?: return null
        try {
            if (!TypefaceCompatUtil.copyToFile(file, resources, id)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    // Picks the font closest to the requested weight (bold bit) and slant (italic bit).
    open fun findBestInfo(fonts: Array<FontFile>, style: Int): FontFile? {
        // Bit 0 of style selects the weight: 0 asks for the regular 400 and 1 asks for the bold
        // 700.
        val weight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: FontFile? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            // Weight distance counts double and a slant mismatch adds only 1, so weight dominates.
            // For style 3 (700, italic), a non-italic 700 font scores 1 while an italic 600 font
            // scores 200.
            val score = Math.abs(font.weight - weight) * 2 + (if (font.isItalic == italic) 0 else 1)
            // The strict comparison keeps the earliest font among equal scores, and an empty array
            // leaves best null.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    /**
     * The base version returns null, and subclasses may override it to supply a value.
     */
    open fun defaultNumber(): Number? {
        return null
    }

    companion object {
        @JvmField
        val COMPLETING_ALREADY = NamedSymbol("COMPLETING_ALREADY", 1)
        @JvmField
        val COMPLETING_WAITING_CHILDREN = NamedSymbol("COMPLETING_WAITING_CHILDREN", 1)
        @JvmField
        val COMPLETING_RETRY = NamedSymbol("COMPLETING_RETRY", 1)
        @JvmField
        val TOO_LATE_TO_CANCEL = NamedSymbol("TOO_LATE_TO_CANCEL", 1)
        @JvmField
        val SEALED = NamedSymbol("SEALED", 1)
        /**
         * Two shared empty-state instances that differ only in the flag passed to EmptyState.
         */
        @JvmField
        val EMPTY_NEW = EmptyState(false)
        @JvmField
        val EMPTY_ACTIVE = EmptyState(true)
        /**
         * restoreThreadContext recognises this marker by reference (===), so only this exact
         * instance skips restoring.
         */
        @JvmField
        val NO_THREAD_ELEMENTS = NamedSymbol("NO_THREAD_ELEMENTS", 1)
        /**
         * These fold operations are passed to CoroutineContext.fold: countAll by
         * threadContextElements, updateState by updateThreadContext and findOne by
         * restoreThreadContext.
         */
        @JvmField
        val countAll = FoldOperation(6)
        @JvmField
        val findOne = FoldOperation(7)
        @JvmField
        val updateState = FoldOperation(8)
        @JvmField
        val DISPATCH_LAMBDA = DispatchLambda(17)
        @JvmField
        val ACTION_LAMBDA = ActionLambda(27)

        @JvmStatic
        fun threadContextElements(context: ElementContext): Any {
            // Folds every context element starting from 0 with countAll. updateThreadContext reads
            // the result this way: 0 means nothing to update, any other Int takes the
            // multi-element path, and any other value is used as a single element. The !! throws
            // if the fold yields null.
            return context.fold(0, countAll)!!
        }

        @JvmStatic
        fun toDegreesWithDirection(radians: Double, forward: Boolean): Double {
            // Forward keeps the normalized angle in [-180, 180]. Otherwise 180 is added without
            // renormalizing, so the result lies in [0, 360]; for example, -90 degrees going
            // backward gives 90.
            val degrees = toDegreesNormalized(radians)
            if (forward) {
                return degrees
            }
            return degrees + 180.0
        }

        // Converts to degrees in the range [-180, 180].
        @JvmStatic
        fun toDegreesNormalized(radians: Double): Double {
            // Angles beyond one full turn either way are first reduced with modulo, and a negative
            // angle is reduced on its absolute value and then negated back. A single shift then
            // brings the angle into [-180, 180]: 270 becomes -90 and -200 becomes 160.
            var degrees = Math.toDegrees(radians)
            if (degrees > 360.0) {
                degrees = modulo(degrees, 360.0)
            } else if (degrees < -360.0) {
                degrees = -modulo(-degrees, 360.0)
            }
            if (degrees > 180.0) {
                return degrees - 360.0
            }
            return if (degrees < -180.0) degrees + 360.0 else degrees
        }

        @JvmStatic
        fun toDegrees360(radians: Double): Double {
            // Negative normalized angles are moved up one turn, giving [0, 360); -90 becomes 270
            // and 180 stays 180.
            val degrees = toDegreesNormalized(radians)
            return if (degrees < 0.0) degrees + 360.0 else degrees
        }

        @JvmStatic
        @Throws(IOException::class, TransformerException::class)
        fun documentToString(document: Document, encoding: String): String {
            // The use block closes the writer after its text is taken, and transformer failures
            // propagate as TransformerException.
            StringWriter().use { writer ->
                writeDocument(document, writer, encoding)
                return writer.toString()
            }
        }

        @JvmStatic
        fun unboxState(state: Any?): Any? {
            // Only a StateBox whose inner state is non-null gets unwrapped. Anything else is
            // returned as given, including null and a box holding null.
            val box = state as? StateBox
            if (box != null) {
                val inner = box.state
                if (inner != null) {
                    return inner
                }
            }
            return state
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun updateThreadContext(context: ElementContext, countOrElement: Any?): Any? {
            // A caller that already has the count or element from threadContextElements can pass
            // it in to skip the fold; with null, it is computed here.
            var value = countOrElement
            if (value == null) {
                value = threadContextElements(context)
            }
            // Zero means the context has no thread elements, and the shared marker tells
            // restoreThreadContext to do nothing.
            if (value === 0) {
                return NO_THREAD_ELEMENTS
            }
            if (value is Int) {
                // With several elements, the fold with updateState starts from a fresh
                // ThreadStateHolder sized by the count, and whatever the fold returns becomes the
                // saved state.
                return context.fold(ThreadStateHolder(value, context), updateState)
            }
            // Any other value is taken to be the single ThreadElement of the context, and a value
            // of another type fails with ClassCastException.
            return (value as ThreadElement<Any?>).updateThreadContext(context)
        }

        @JvmStatic
        @Throws(TransformerException::class)
        fun writeDocument(document: Document, writer: StringWriter, encoding: String) {
            // A new transformer is built on each call. Output is indented XML with a two-space
            // indent, set through the Apache xslt property key, and the given encoding name is set
            // as the output encoding even though the text goes to a character writer.
            val transformer = TransformerFactory.newInstance().newTransformer()
            transformer.setOutputProperty("method", "xml")
            transformer.setOutputProperty("indent", "yes")
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")
            transformer.setOutputProperty("encoding", encoding)
            transformer.transform(DOMSource(document), StreamResult(writer))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeLittleEndian(stream: ByteArrayOutputStream, value: Long, byteCount: Int) {
            // Writes the lowest byte first: value 0x1234 with byteCount 2 writes 0x34 and then
            // 0x12, and bits above byteCount bytes are dropped.
            val bytes = ByteArray(byteCount)
            for (index in 0 until byteCount) {
                bytes[index] = ((value shr index * 8) and 0xffL).toInt().toByte()
            }
            stream.write(bytes)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeShortLE(stream: ByteArrayOutputStream, value: Int) {
            // Only the low 16 bits of value reach the stream.
            writeLittleEndian(stream, value.toLong(), 2)
        }

        // MurmurHash3 (x86, 32-bit, seed 0) of the UTF-8 bytes.
        @JvmStatic
        fun murmur3Hash(text: String): Int {
            // Hashes the UTF-8 encoding, so each non-ASCII character contributes two or more
            // bytes.
            val bytes = text.toByteArray(StandardCharsets.UTF_8)
            val length = bytes.size
            var tail = 0
            var offset = 0
            var hash = 0
            var blockEnd: Int
            while (true) {
                // blockEnd is the length rounded down to a multiple of 4, and the loop consumes
                // whole 4-byte little-endian blocks. For example, 7 bytes give one block plus a
                // 3-byte tail starting at index 4.
                blockEnd = length and 3.inv()
                if (offset >= blockEnd) {
                    break
                }
                // The top byte is left unmasked because shifting it left by 24 pushes its
                // sign-extended bits out of the Int.
                val k = ((bytes[offset].toInt() and 0xff) or ((bytes[offset + 1].toInt() and 0xff) shl 8) or
                        ((bytes[offset + 2].toInt() and 0xff) shl 16) or (bytes[offset + 3].toInt() shl 24)) * -862048943
                val mixed = hash xor ((k ushr 17) or (k shl 15)) * 461845907
                hash = ((mixed ushr 19) or (mixed shl 13)) * 5 - 430675100
                offset += 4
            }
            // The 1-, 2- and 3-byte tails take separate branches that build the same partial word,
            // with the lowest tail byte in bits 0 to 7. A tail is mixed into hash without the
            // rotate-multiply-add step used for full blocks, and a remainder of 0 adds nothing.
            val remainder = length and 3
            if (remainder != 1) {
                if (remainder != 2) {
                    if (remainder == 3) {
                        tail = (bytes[blockEnd + 2].toInt() and 0xff) shl 16
                        tail = tail or ((bytes[blockEnd + 1].toInt() and 0xff) shl 8)
                        val k = ((bytes[blockEnd].toInt() and 0xff) or tail) * -862048943
                        hash = hash xor ((k ushr 17) or (k shl 15)) * 461845907
                    }
                } else {
                    tail = tail or ((bytes[blockEnd + 1].toInt() and 0xff) shl 8)
                    val k = ((bytes[blockEnd].toInt() and 0xff) or tail) * -862048943
                    hash = hash xor ((k ushr 17) or (k shl 15)) * 461845907
                }
            } else {
                val k = ((bytes[blockEnd].toInt() and 0xff) or tail) * -862048943
                hash = hash xor ((k ushr 17) or (k shl 15)) * 461845907
            }
            // The length is folded in first, then the final shifts and multiplies spread every
            // input bit across the result. The empty string stays at 0 through every step and
            // hashes to 0.
            val h1 = hash xor length
            val h2 = (h1 xor (h1 ushr 16)) * -2048144789
            val h3 = (h2 xor (h2 ushr 13)) * -1028477387
            return h3 xor (h3 ushr 16)
        }

        @JvmStatic
        fun setCsdBuffers(format: MediaFormat, buffers: List<*>) {
            for (index in buffers.indices) {
                val length = index.toString().length
                format.setByteBuffer(
                    ConstraintTypes.concatWith(index, "csd-", StringBuilder(length + 4)),
                    ByteBuffer.wrap(buffers[index] as ByteArray)
                )
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        // Poly1305 one-time authenticator: 32-byte key, 16-byte tag.
        @JvmStatic
        fun poly1305Mac(key: ByteArray, message: ByteArray): ByteArray {
            // The five 26-bit limbs of r come from overlapping 32-bit reads of key bytes 0 to 15,
            // at offsets 0, 3, 6, 9 and 12 shifted right by 0, 2, 4, 6 and 8. The masks also clear
            // the bits that Poly1305 requires to be zero in r. The key needs at least 32 bytes
            // because bytes 16 to 31 are read at the end.
            val r0 = load32(0, key) and 0x3ffffffL
            val r1 = (load32(3, key) shr 2) and 0x3ffff03L
            val r2 = (load32(6, key) shr 4) and 0x3ffc0ffL
            val r3 = (load32(9, key) shr 6) and 0x3f03fffL
            val r4 = (load32(12, key) shr 8) and 0xfffffL
            // Holds one block plus its padding; it is 17 bytes long so that a full 16-byte block
            // still has room for the appended 1.
            val block = ByteArray(17)
            // The accumulator h is kept in five 26-bit limbs starting at zero. An empty message
            // skips the loop entirely, so the tag equals key bytes 16 to 31.
            var h2 = 0L
            var h1 = 0L
            var h3 = 0L
            var h4 = 0L
            var h0 = 0L
            var position = 0
            while (true) {
                val length = message.size
                if (position >= length) {
                    break
                }
                var blockLength = Math.min(16, length - position)
                System.arraycopy(message, position, block, 0, blockLength)
                // The 1 byte after the data marks the block length. For a full block it sits in
                // block[16] and enters m4 at bit 24, which is 2^128. For a short block it lands
                // inside the first 16 bytes, and the rest, including block[16], is zeroed.
                block[blockLength] = 1
                if (blockLength != 16) {
                    blockLength++
                    Arrays.fill(block, blockLength, 17, 0.toByte())
                }
                // Limb products that pass 2^130 are folded back in through these multiples of 5,
                // since 2^130 is congruent to 5 modulo the prime 2^130 - 5.
                val s4 = r4 * 5L
                val s3 = r3 * 5L
                val s2 = r2 * 5L
                val m0 = h0 + (load32(0, block) and 0x3ffffffL)
                val m1 = h1 + ((load32(3, block) shr 2) and 0x3ffffffL)
                val m2 = h2 + ((load32(6, block) shr 4) and 0x3ffffffL)
                val m3 = h3 + ((load32(9, block) shr 6) and 0x3ffffffL)
                val m4 = h4 + (((load32(12, block) shr 8) and 0x3ffffffL) or (block[16].toInt() shl 24).toLong())
                // Computes (h + m) * r by schoolbook multiplication, pushing each limb's carry
                // (shr 26) into the next limb, and the carry out of d4 re-enters limb 0 multiplied
                // by 5. The 26-bit limb size keeps these products and sums inside the Long range.
                val d0 = r1 * 5L * m4 + (m3 * s2 + (m2 * s3 + (m1 * s4 + m0 * r0)))
                val d1 = s2 * m4 + (m3 * s3 + (m2 * s4 + (m0 * r1 + m1 * r0))) + (d0 shr 26)
                val d2 = s3 * m4 + (m3 * s4 + (m0 * r2 + m1 * r1 + m2 * r0)) + (d1 shr 26)
                val d3 = m4 * s4 + (m0 * r3 + m1 * r2 + m2 * r1 + m3 * r0) + (d2 shr 26)
                val d4 = m0 * r4 + m1 * r3 + m2 * r2 + m3 * r1 + m4 * r0 + (d3 shr 26)
                val carry = (d4 shr 26) * 5L + (d0 and 0x3ffffffL)
                h1 = (d1 and 0x3ffffffL) + (carry shr 26)
                position += 16
                h2 = d2 and 0x3ffffffL
                h3 = d3 and 0x3ffffffL
                h4 = d4 and 0x3ffffffL
                h0 = carry and 0x3ffffffL
            }
            // A final carry pass brings every limb back under 2^26 before h is compared with p.
            val t2 = h2 + (h1 shr 26)
            val f2 = t2 and 0x3ffffffL
            val t3 = h3 + (t2 shr 26)
            val f3 = t3 and 0x3ffffffL
            val t4 = h4 + (t3 shr 26)
            val f4 = t4 and 0x3ffffffL
            val t0 = (t4 shr 26) * 5L + h0
            val f0 = t0 and 0x3ffffffL
            // g is h + 5 with the same carries, and subtracting 2^26 from the top limb removes
            // 2^130, so g holds h - p. The sign bit of g4 drives the mask below.
            val g0 = f0 + 5L
            val f1 = (h1 and 0x3ffffffL) + (t0 shr 26)
            val g1 = f1 + (g0 shr 26)
            val g2 = f2 + (g1 shr 26)
            val g3 = f3 + (g2 shr 26)
            val g4 = f4 + (g3 shr 26) + -67108864L
            // All ones when h < p (keep h), all zeros otherwise (take h - p).
            val selectMask = g4 shr 63
            val invertedMask = selectMask.inv()
            val o1 = (f1 and selectMask) or (g1 and 0x3ffffffL and invertedMask)
            val o2 = (f2 and selectMask) or (g2 and 0x3ffffffL and invertedMask)
            val o3 = (f3 and selectMask) or (g3 and 0x3ffffffL and invertedMask)
            // The five selected limbs are repacked into four 32-bit words, and key bytes 16 to 31
            // are added as four words. Each word's overflow (shr 32) is carried into the next
            // while storing, and the carry out of the last word is dropped, so the tag is the sum
            // modulo 2^128.
            val w0 = load32(16, key) + (((g0 and 0x3ffffffL and invertedMask) or (f0 and selectMask) or (o1 shl 26)) and 0xffffffffL)
            val w1 = load32(20, key) + (((o1 shr 6) or (o2 shl 20)) and 0xffffffffL)
            val w2 = load32(24, key) + (((o3 shl 14) or (o2 shr 12)) and 0xffffffffL)
            val w3 = load32(28, key) + (((o3 shr 18) or (((f4 and selectMask) or (g4 and invertedMask)) shl 8)) and 0xffffffffL)
            val tag = ByteArray(16)
            store32(tag, w0 and 0xffffffffL, 0)
            val c1 = w1 + (w0 shr 32)
            store32(tag, c1 and 0xffffffffL, 4)
            val c2 = w2 + (c1 shr 32)
            store32(tag, c2 and 0xffffffffL, 8)
            store32(tag, (w3 + (c2 shr 32)) and 0xffffffffL, 12)
            return tag
        }

        // Reads an unsigned 32-bit little-endian value.
        @JvmStatic
        fun load32(offset: Int, bytes: ByteArray): Long {
            // Each byte is masked to 0..255 before shifting so that negative bytes do not spread
            // sign bits, and the final mask keeps the Long non-negative. offset + 3 must lie
            // inside bytes.
            val b0 = bytes[offset].toInt() and 0xff
            val b1 = bytes[offset + 1].toInt() and 0xff
            val b2 = bytes[offset + 2].toInt() and 0xff
            return (((bytes[offset + 3].toInt() and 0xff) shl 24) or ((b1 shl 8) or b0 or (b2 shl 16))).toLong() and 0xffffffffL
        }

        @JvmStatic
        fun maybeSetInteger(format: MediaFormat, key: String, value: Int) {
            // -1 means absent, so the key is left unset and the format keeps whatever value or
            // default it already had.
            if (value != -1) {
                format.setInteger(key, value)
            }
        }

        @JvmStatic
        fun checkProvidesNotNull(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun checkArgumentMessage(message: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(message)
            }
        }

        // Splits text into words; each CJK/kana/hangul character is its own word.
        @JvmStatic
        fun splitWords(text: String?, keepApostrophes: Boolean): Array<String>? {
            // Null input gives null and empty input gives an empty array.
            if (text == null) {
                return null
            }
            val words = ArrayList<String>()
            val chars = text.toCharArray()
            var index = 0
            var inWord = false
            var wordStart = 0
            while (index < text.length) {
                // Iterates by code point, so a surrogate pair counts as one character and index
                // advances by its char count.
                val codePoint = Character.codePointAt(chars, index)
                val charCount = Character.charCount(codePoint)
                var ideographic = false
                // Only letters are tested against the ideographic blocks and the two fixed
                // code-point ranges, so digits or symbols in those blocks take the other branches.
                if (Character.isLetter(codePoint)) {
                    val block = Character.UnicodeBlock.of(codePoint)
                    ideographic = block == Character.UnicodeBlock.BOPOMOFO
                            || block == Character.UnicodeBlock.BOPOMOFO_EXTENDED
                            || block == Character.UnicodeBlock.CJK_COMPATIBILITY
                            || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                            || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT
                            || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                            || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                            || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                            || block == Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS
                            || block == Character.UnicodeBlock.HANGUL_JAMO
                            || block == Character.UnicodeBlock.HANGUL_SYLLABLES
                            || block == Character.UnicodeBlock.HIRAGANA
                            || block == Character.UnicodeBlock.KATAKANA
                            || block == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS
                            || codePoint in 65382..65437
                            || codePoint in 65441..65500
                }
                // An ideographic letter closes any open word and becomes a one-character word of
                // its own; "ab日本" gives "ab", "日" and "本".
                if (ideographic) {
                    if (inWord) {
                        words.add(String(chars, wordStart, index - wordStart))
                    }
                    words.add(String(chars, index, charCount))
                    inWord = false
                } else if (Character.isLetterOrDigit(codePoint)
                    || Character.getType(codePoint) == Character.NON_SPACING_MARK.toInt()
                    || Character.getType(codePoint) == Character.COMBINING_SPACING_MARK.toInt()
                ) {
                    // Letters, digits and combining marks extend the current word, so an accent
                    // that follows a base letter stays inside that word.
                    if (!inWord) {
                        wordStart = index
                    }
                    inWord = true
                } else if (keepApostrophes && Character.charCount(codePoint) == 1 && Character.toChars(codePoint)[0] == '\'') {
                    if (!inWord) {
                        wordStart = index
                    }
                    inWord = true
                } else {
                    // Any other character closes the open word and is itself dropped.
                    if (inWord) {
                        words.add(String(chars, wordStart, index - wordStart))
                    }
                    inWord = false
                }
                index += charCount
            }
            // Flushes a word that runs to the end of the text.
            if (inWord) {
                words.add(String(chars, wordStart, index - wordStart))
            }
            return words.toTypedArray()
        }

        @JvmStatic
        fun checkBuilderRequirement(value: Any?, type: Class<*>) {
            if (value == null) {
                // The message uses Class.canonicalName, which prints "null" for anonymous or local
                // classes.
                throw IllegalStateException("${type.canonicalName} must be set")
            }
        }

        @JvmStatic
        fun checkArgumentInt(expression: Boolean, template: String, value: Int) {
            if (!expression) {
                // The message is formatted only on failure, so a check that passes does no string
                // work; the Long and Object variants below behave the same way.
                val message = MediaUtils.format(template, value)
                throw IllegalArgumentException(message)
            }
        }

        // Writes the low 32 bits little-endian.
        @JvmStatic
        fun store32(bytes: ByteArray, value: Long, offset: Int) {
            // Writes exactly four bytes at offset through offset + 3, lowest first, and ignores
            // higher bits; 0x1_0000_0001 stores 01 00 00 00.
            var remaining = value
            for (index in 0 until 4) {
                bytes[offset + index] = (0xffL and remaining).toInt().toByte()
                remaining = remaining shr 8
            }
        }

        @JvmStatic
        fun checkArgumentLong(expression: Boolean, template: String, value: Long) {
            if (!expression) {
                val message = MediaUtils.format(template, value)
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkArgumentObject(expression: Boolean, template: String, value: Any?) {
            if (!expression) {
                throw IllegalArgumentException(MediaUtils.format(template, value))
            }
        }

        @JvmStatic
        fun multiplyComplex(real: Double, imaginary: Double, otherReal: Double, otherImaginary: Double, out: DoubleArray?): DoubleArray {
            // Computes (a + bi)(c + di) = (ac - bd) + (ad + bc)i; for example, (1 + 2i)(3 + 4i)
            // gives -5 + 10i. A supplied out array is overwritten and returned, so it needs at
            // least two slots. Because the operands arrive as copied doubles, out may be the same
            // array they were read from.
            var result = out
            if (result == null) {
                result = DoubleArray(2)
            }
            result[0] = real * otherReal - imaginary * otherImaginary
            result[1] = real * otherImaginary + imaginary * otherReal
            return result
        }

        @JvmStatic
        fun checkState(expression: Boolean) {
            if (!expression) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun createFlow(block: suspend FlowCollector<Any?>.() -> Unit): Flow<Any?> {
            // flow {} is cold, so block runs anew on each collect, inside the collector's
            // coroutine.
            return flow(block)
        }

        @JvmStatic
        fun checkStateMessage(message: String, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun nonEmptyOrEmpty(collection: StateCollection): StateCollection {
            // size is read only after ensureLoaded, and an empty store maps to the shared
            // StateCollection.EMPTY rather than the given collection.
            val store = collection.backing
            store.ensureLoaded()
            if (store.size > 0) {
                return collection
            }
            return StateCollection.EMPTY
        }

        @JvmStatic
        fun checkNotNullMessage(message: String, value: Any?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun deflate(data: ByteArray): ByteArray {
            // Level 1 favours speed over compression ratio. Closing the DeflaterOutputStream
            // through use finishes the compressed data into stream. A Deflater supplied from
            // outside is not ended by that stream, so end() in finally frees it even when write
            // throws.
            val deflater = Deflater(1)
            val stream = ByteArrayOutputStream()
            try {
                DeflaterOutputStream(stream, deflater).use { output ->
                    output.write(data)
                }
            } finally {
                deflater.end()
            }
            return stream.toByteArray()
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid element indexes run from 0 up to size - 1, and size is only validated once
            // index is known to be non-negative.
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                // A negative size with a non-negative index is reported as
                // IllegalArgumentException rather than an index error. Index 5 with size 3 instead
                // takes the "must be less than size" message.
                if (size < 0) {
                    val capacity = size.toString().length + 15
                    val text = ConstraintTypes.concatWith(size, "negative size: ", StringBuilder(capacity))
                    throw IllegalArgumentException(text)
                }
                message = MediaUtils.format("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = MediaUtils.format("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun applyEdgeToEdgeInsets(activity: Activity, layout: RelativeLayout) {
            // Both the device's API level and the app's target SDK must be 35 or higher. Otherwise
            // the layout keeps its default inset handling.
            if (Build.VERSION.SDK_INT >= 35 && activity.application.applicationInfo.targetSdkVersion >= 35) {
                val listener = InsetsListener(12)
                ViewInsetsCompat.setOnApplyWindowInsetsListener(layout, listener)
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike checkElementIndex, a position may equal size (one past the last element), so
            // index 3 with size 3 passes.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        // Walks the path of child elements, creating missing ones, and appends the last element.
        @JvmStatic
        fun appendElement(document: Document, parent: Node, vararg path: String): Element {
            // Every path entry except the last is reused if a child element with that tag already
            // exists (the first match); otherwise it is created by a one-element recursive call.
            // The last entry is always appended new, so calling appendElement(doc, root, "a", "b")
            // twice gives one a holding two b elements.
            var node = parent
            for (index in 0 until path.size - 1) {
                node = try {
                    childElement(node, path[index])
                } catch (e: Exception) {
                    appendElement(document, node, path[index])
                }
            }
            return node.appendChild(document.createElement(path[path.size - 1])) as Element
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // Checks run in order: start, then end, then their order. With size 5, start 2 and end
            // 1 report end before start, while start 6 reports the start index whatever end is.
            if (start < 0 || end < start || end > size) {
                val message = if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        MediaUtils.format("end index (%s) must not be less than start index (%s)", end, start)
                    } else {
                        badPositionIndex(end, size, "end index")
                    }
                } else {
                    badPositionIndex(start, size, "start index")
                }
                throw IndexOutOfBoundsException(message)
            }
        }

        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, description: String): String {
            // Assumes index is already known to be out of range, so a non-negative index is
            // reported as greater than size without a second check.
            if (index < 0) {
                return MediaUtils.format("%s (%s) must not be negative", description, index)
            }
            // A negative size throws IllegalArgumentException here instead of returning a message.
            if (size < 0) {
                val capacity = size.toString().length + 15
                val text = ConstraintTypes.concatWith(size, "negative size: ", StringBuilder(capacity))
                throw IllegalArgumentException(text)
            }
            return MediaUtils.format("%s (%s) must not be greater than size (%s)", description, index, size)
        }

        @JvmStatic
        fun parseBody(name: String): CelestialBody5 {
            // Tries each source in a fixed order and returns the first match, looking up enums by
            // the upper-cased name. Only IllegalArgumentException moves on to the next source, so
            // any other exception, such as a failed cast of the catalog result, escapes.
            try {
                return Planet.valueOf(name.uppercase())
            } catch (e: IllegalArgumentException) {
                try {
                    return MinorPlanetCatalog.getInstance().findBody(name) as CelestialBody5
                } catch (e1: IllegalArgumentException) {
                    try {
                        return Moon2.valueOf(name.uppercase())
                    } catch (e2: IllegalArgumentException) {
                        try {
                            return GalileanMoon.valueOf(name.uppercase())
                        } catch (e3: IllegalArgumentException) {
                            try {
                                return Moon.valueOf(name.uppercase())
                            } catch (e4: IllegalArgumentException) {
                                try {
                                    return UranusMoonBody.valueOf(name.uppercase())
                                } catch (e5: IllegalArgumentException) {
                                    try {
                                        return NeptuneMoonBody.valueOf(name.uppercase())
                                    } catch (e6: IllegalArgumentException) {
                                        try {
                                            return PlutoMoon.valueOf(name.uppercase())
                                        } catch (e7: IllegalArgumentException) {
                                            // "Sun" and "Moon" are matched case-insensitively only
                                            // after every enum lookup has failed, so an enum
                                            // constant with either name wins over these.
                                            val sun = Sun.THE_INSTANCE
                                            if (name.equals("Sun", ignoreCase = true)) {
                                                return sun
                                            }
                                            if (name.equals("Moon", ignoreCase = true)) {
                                                return MoonBody2.getInstance()
                                            }
                                            try {
                                                return BodyLookup.instance.find(name)
                                            } catch (e8: IllegalArgumentException) {
                                                // Every miss ends in an IllegalArgumentException
                                                // without a message.
                                                throw IllegalArgumentException()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun childElement(node: Node, tagName: String): Element {
            // Searches only direct children and returns the first element whose tag matches
            // exactly. A miss throws NullPointerException, which appendElement depends on.
            val childNodes = node.childNodes
            for (index in 0 until childNodes.length) {
                val child = childNodes.item(index)
                if (child is Element) {
                    if (child.tagName == tagName) {
                        return child
                    }
                }
            }
            throw NullPointerException()
        }

        @JvmStatic
        fun readDouble(node: Node, vararg path: String): Double {
            // Descends one child per path name, then parses the text of the final element's first
            // child. An empty path reads node itself, which must then be an Element. A missing tag
            // or text throws NullPointerException, and non-numeric text throws
            // NumberFormatException.
            var current = node
            for (name in path) {
                current = childElement(current, name)
            }
            return (current as Element).firstChild.nodeValue.toDouble()
        }

        // Nutation in longitude and obliquity (radians) and mean obliquity, for Julian centuries t.
        @JvmStatic
        fun nutationAngles(t: Double): DoubleArray {
            // The four fundamental arguments are linear in t, and each is reduced with
            // MiscUtils.wrapFraction before use.
            val anomalyTurns = 99.997306 * t + 0.993133
            val sunAnomaly = MiscUtils.wrapFraction(anomalyTurns, anomalyTurns, 6.283185307179586)
            val elongationTurns = 1236.853087 * t + 0.827362
            val moonElongation = MiscUtils.wrapFraction(elongationTurns, elongationTurns, 6.283185307179586)
            val latitudeTurns = 0.259089 + 1342.227826 * t
            val moonLatitudeArgument = MiscUtils.wrapFraction(latitudeTurns, latitudeTurns, 6.283185307179586)
            val nodeTurns = 0.347346 - 5.372447 * t
            val ascendingNode = MiscUtils.wrapFraction(nodeTurns, nodeTurns, 6.283185307179586)
            // The longitude series starts from the node term and adds three more terms through the
            // MiscUtils helpers. The obliquity series is built the same way below with cosine
            // terms through TrigTerms.
            val longitudeSum = Math.sin(ascendingNode) * -17.2
            val twiceSunLongitude = (moonLatitudeArgument - moonElongation + ascendingNode) * 2.0
            val withSun = MiscUtils.minusSinTerm(twiceSunLongitude, 1.319, longitudeSum)
            val twiceMoonLongitude = (moonLatitudeArgument + ascendingNode) * 2.0
            val withMoon = MiscUtils.minusSinTerm(twiceMoonLongitude, 0.227, withSun)
            val twiceNode = ascendingNode * 2.0
            val longitudeNutation = MiscUtils.plusSinTerm(twiceNode, 0.206, withMoon)
            // The array order is nutation in longitude, nutation in obliquity, then mean
            // obliquity. Both nutation series are divided by the same constant, while the mean
            // obliquity is returned as computed.
            return doubleArrayOf(
                (Math.sin(sunAnomaly) * 0.143 + longitudeNutation) / 206264.80624709636,
                (TrigTerms.plusCosTerm(twiceMoonLongitude, 0.098, TrigTerms.plusCosTerm(twiceSunLongitude, 0.574, Math.cos(ascendingNode) * 9.203)) - Math.cos(twiceNode) * 0.09) / 206264.80624709636,
                0.4090928 - 0.00022696 * t
            )
        }

        @JvmStatic
        fun modulo(value: Double, modulus: Double): Double {
            // toDegreesNormalized calls this with modulus 360; the reduction itself happens inside
            // wrapFraction.
            val quotient = value / modulus
            return MiscUtils.wrapFraction(quotient, quotient, modulus)
        }

        // Rotation from mean to true equator and equinox for Julian centuries t.
        @JvmStatic
        fun nutationMatrix(t: Double): Matrix3 {
            // Repeats the computation in nutationAngles line for line. A change to either series
            // must be mirrored in both places, or the angles and the matrix will disagree.
            val anomalyTurns = 99.997306 * t + 0.993133
            val sunAnomaly = MiscUtils.wrapFraction(anomalyTurns, anomalyTurns, 6.283185307179586)
            val elongationTurns = 1236.853087 * t + 0.827362
            val moonElongation = MiscUtils.wrapFraction(elongationTurns, elongationTurns, 6.283185307179586)
            val latitudeTurns = 0.259089 + 1342.227826 * t
            val moonLatitudeArgument = MiscUtils.wrapFraction(latitudeTurns, latitudeTurns, 6.283185307179586)
            val nodeTurns = 0.347346 - 5.372447 * t
            val ascendingNode = MiscUtils.wrapFraction(nodeTurns, nodeTurns, 6.283185307179586)
            val longitudeSum = Math.sin(ascendingNode) * -17.2
            val twiceSunLongitude = (moonLatitudeArgument - moonElongation + ascendingNode) * 2.0
            val withSun = MiscUtils.minusSinTerm(twiceSunLongitude, 1.319, longitudeSum)
            val twiceMoonLongitude = (moonLatitudeArgument + ascendingNode) * 2.0
            val withMoon = MiscUtils.minusSinTerm(twiceMoonLongitude, 0.227, withSun)
            val twiceNode = ascendingNode * 2.0
            val longitudeNutation = MiscUtils.plusSinTerm(twiceNode, 0.206, withMoon)
            val deltaPsi = (Math.sin(sunAnomaly) * 0.143 + longitudeNutation) / 206264.80624709636
            val deltaEpsilon = (TrigTerms.plusCosTerm(twiceMoonLongitude, 0.098, TrigTerms.plusCosTerm(twiceSunLongitude, 0.574, Math.cos(ascendingNode) * 9.203)) - Math.cos(twiceNode) * 0.09) / 206264.80624709636
            val meanObliquity = 0.4090928 - 0.00022696 * t
            // The product is rotationX(-(mean obliquity + nutation in obliquity)) ·
            // rotationZ(-nutation in longitude) · rotationX(mean obliquity). With both nutations
            // zero, only the two opposite X rotations remain.
            return Matrix3.rotationX(-meanObliquity - deltaEpsilon)
                .times(Matrix3.rotationZ(-deltaPsi))
                .times(Matrix3.rotationX(meanObliquity))
        }

        // Illinois-style regula falsi, at most 30 iterations.
        @JvmStatic
        fun findRoot(function: RealFunction, start: Double, end: Double, tolerance: Double): RootResult {
            // The endpoint values must differ in sign. Otherwise no iteration runs and start is
            // returned with converged false.
            var lower = start
            var upper = end
            var lowerValue = function.evaluate(lower)
            var upperValue = function.evaluate(upper)
            var converged = false
            val root: Double
            if (lowerValue * upperValue < 0.0) {
                var iteration = 0
                var estimate: Double
                do {
                    // Takes a secant step through the current lower and upper points.
                    val next = upper - upperValue / ((upperValue - lowerValue) / (upper - lower))
                    val nextValue = function.evaluate(next)
                    // If the new point brackets the root together with upper, the old upper
                    // becomes lower. Otherwise lower is kept and its stored value is scaled down,
                    // so the next secant leans toward it.
                    if (nextValue * upperValue <= 0.0) {
                        lower = upper
                        lowerValue = upperValue
                    } else {
                        lowerValue = lowerValue * upperValue / (upperValue + nextValue)
                    }
                    // Reports whichever of lower and the new point has the smaller residual, with
                    // ties going to the new point.
                    estimate = if (Math.abs(lowerValue) < Math.abs(nextValue)) lower else next
                    // Stops when the new point lies within tolerance of lower, or after 30 steps.
                    // For f(x) = x - 1 on [0, 3], the first step lands on 1 and the second meets
                    // the tolerance, returning 1 with converged true.
                    converged = Math.abs(next - lower) <= tolerance
                    iteration++
                    if (converged || iteration >= 30) {
                        break
                    }
                    upper = next
                    upperValue = nextValue
                } while (true)
                root = estimate
            } else {
                root = lower
            }
            return RootResult(root, converged)
        }

        // Precession rotation between two epochs given in Julian centuries.
        @JvmStatic
        fun precessionMatrix(fromEpoch: Double, toEpoch: Double): Matrix3 {
            // All three angles are multiplied by dt, so equal epochs give zero angles and the
            // middle matrix becomes the identity.
            val dt = toEpoch - fromEpoch
            val zeta = ((0.017998 * dt + (0.30188 - 0.000344 * fromEpoch)) * dt +
                    MiscUtils.polynomial(fromEpoch, 0.000139, 1.39656, fromEpoch, 2306.2181)) * dt / 206264.80624709636
            val squaredTerm = 0.000217 * fromEpoch
            val theta = (2004.3109 - (0.8533 + squaredTerm) * fromEpoch - (0.041833 * dt + (squaredTerm + 0.42665)) * dt) * dt / 206264.80624709636
            val rotation = Matrix3.rotationZ(-((0.000205 * dt + (0.000411 * fromEpoch + 0.7928)) * dt * dt / 206264.80624709636 + zeta))
            val sin = Math.sin(theta)
            val cos = Math.cos(theta)
            // Composed as rotationZ(-z) · M(theta) · rotationZ(-zeta), where M is written out as a
            // rotation that leaves the second axis unchanged.
            return rotation.times(Matrix3(cos, 0.0, -sin, 0.0, 1.0, 0.0, sin, 0.0, cos)).times(Matrix3.rotationZ(-zeta))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readBytes(stream: InputStream, count: Int): ByteArray {
            // read may return fewer bytes than requested, so the loop keeps asking for the rest.
            // End of stream before count bytes throws IllegalStateException, and count 0 returns
            // an empty array without reading.
            val bytes = ByteArray(count)
            var offset = 0
            while (offset < count) {
                val read = stream.read(bytes, offset, count - offset)
                if (read < 0) {
                    val message = MiscUtils.concatInt(count, "Not enough bytes to read: ")
                    throw IllegalStateException(message)
                }
                offset += read
            }
            return bytes
        }

        @JvmStatic
        @Throws(IOException::class)
        fun inflate(stream: FileInputStream, compressedSize: Int, uncompressedSize: Int): ByteArray {
            val inflater = Inflater()
            val output = try {
                val bytes = ByteArray(uncompressedSize)
                val buffer = ByteArray(2048)
                var totalRead = 0
                var outputOffset = 0
                // Feeds at most compressedSize bytes, in chunks of up to 2048, and stops early if
                // the inflater finishes or asks for a dictionary.
                while (!inflater.finished() && !inflater.needsDictionary() && totalRead < compressedSize) {
                    val read = stream.read(buffer, 0, Math.min(buffer.size, compressedSize - totalRead))
                    if (read < 0) {
                        val message = "Invalid zip data. Stream ended after " + totalRead + " bytes. Expected " + compressedSize + " bytes"
                        throw IllegalStateException(message)
                    }
                    inflater.setInput(buffer, 0, read)
                    val remaining = uncompressedSize - outputOffset
                    try {
                        // Output goes into the fixed uncompressedSize array, and remaining caps
                        // each call so nothing is written past that size.
                        outputOffset += inflater.inflate(bytes, outputOffset, remaining)
                        totalRead += read
                    } catch (e: DataFormatException) {
                        val message = e.message
                        throw IllegalStateException(message)
                    }
                }
                // After the loop, exactly compressedSize bytes must have been fed and the inflater
                // must have reached the end of the stream; either failure throws.
                if (totalRead != compressedSize) {
                    val message = "Didn't read enough bytes during decompression. expected=" + compressedSize + " actual=" + totalRead
                    throw IllegalStateException(message)
                }
                if (!inflater.finished()) {
                    throw IllegalStateException("Inflater did not finish")
                }
                bytes
            } finally {
                // end() frees the inflater's native memory both on success and on every throw.
                inflater.end()
            }
            return output
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readLittleEndian(stream: InputStream, count: Int): Long {
            // Byte i is shifted by 8·i, so [0x34, 0x12] yields 0x1234. Up to 8 bytes fit in the
            // Long.
            val bytes = readBytes(stream, count)
            var value = 0L
            for (index in 0 until count) {
                value += (bytes[index].toInt() and 0xff).toLong() shl index * 8
            }
            return value
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun restoreThreadContext(context: ElementContext, oldState: Any?) {
            // oldState must be the value that updateThreadContext returned for this same context,
            // and the marker means nothing was changed.
            if (oldState === NO_THREAD_ELEMENTS) {
                return
            }
            if (oldState !is ThreadStateHolder) {
                // For a single-element state, the element is found again by folding the context
                // with findOne, then handed the saved value.
                val element = context.fold(null, findOne) as ThreadElement<Any?>
                element.restoreThreadContext(oldState)
                return
            }
            val elements = oldState.elements
            // Restore in reverse order of update.
            for (index in elements.size - 1 downTo 0) {
                // elements and values are parallel arrays indexed alike, and each element slot
                // must be non-null here or !! throws.
                val element = elements[index]!!
                element.restoreThreadContext(oldState.values[index])
            }
        }

        @JvmStatic
        fun applyDialogInsets(activity: Activity, dialog: Dialog) {
            // Any exception, including one from a dialog without a window, is logged and
            // swallowed, so callers never see a failure from this method.
            try {
                // Only fullscreen activities get the listener; otherwise the dialog's decor view
                // is left untouched.
                if (MiscUtils.isFullscreen(activity)) {
                    val decorView = dialog.window!!.decorView
                    val listener = InsetsListener(13)
                    ViewInsetsCompat.setOnApplyWindowInsetsListener(decorView, listener)
                }
            } catch (e: Exception) {
                Log.e("InsetsHelper", "setInsetsToFullscreenDialog", e)
            }
        }
    }
}
