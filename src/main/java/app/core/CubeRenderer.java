/*
 * Draws a textured mesh with OpenGL ES 1.0 fixed-function calls, turned by yaw, pitch and roll.
 * rotate changes the angles under the object's lock, and onDrawFrame copies them under the same
 * lock, so one frame never mixes two updates. onSurfaceCreated loads the texture from an image
 * resource and turns on depth testing, and onSurfaceChanged fits a square viewport. onDrawFrame
 * uploads pendingBitmap as a new texture when one is set, then draws each strip of the mesh.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;

import java.nio.Buffer;
import java.util.ArrayList;

import smp.CommonUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class CubeRenderer implements GLSurfaceView.Renderer {

    public final EclipseBaseActivity context;
    public final TexturedMesh mesh;
    public final int textureResId;
    public float yaw = 90.0F;
    public float pitch = 0.0F;
    public float roll = 0.0F;
    public final float[] angles = new float[]{0.0F, 0.0F, 0.0F};
    /**
     * When non-null, the next onDrawFrame uploads this bitmap as the texture, recycles it and sets
     * this field back to null.
     */
    public Bitmap pendingBitmap = null;

    public CubeRenderer(EclipseBaseActivity context, int textureResId) {
        this.context = context;
        this.mesh = new TexturedMesh(4);
        this.textureResId = textureResId;
    }

    // angles are kept in the range [-180, 180)
    public final synchronized void rotate(float deltaYaw, float deltaPitch) {
        this.yaw += deltaYaw;
        // Example: yaw 170 plus 20 gives 190; (190 + 180) mod 360 is 10, and 10 - 180 gives -170.
        this.yaw = (float)CommonUtils.modulo((double)(this.yaw + 180.0F), 360.0D) - 180.0F;
        this.pitch += deltaPitch;
        this.pitch = (float)CommonUtils.modulo((double)(this.pitch + 180.0F), 360.0D) - 180.0F;
        // rotate adds nothing to roll; these two lines only re-wrap its current value.
        this.roll += 0.0F;
        this.roll = (float)CommonUtils.modulo((double)(this.roll + 180.0F), 360.0D) - 180.0F;
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        Bitmap bitmap = this.pendingBitmap;
        if(bitmap != null) {
            TexturedMesh pendingMesh = this.mesh;
            // Makes a new texture name in slot 0 of the mesh and binds it, so later draws sample
            // the new image.
            gl.glGenTextures(1, ((int[])pendingMesh.textureIds), 0);
            gl.glBindTexture(3553, ((int[])pendingMesh.textureIds)[0]);
            // Minifying uses GL_NEAREST and magnifying uses GL_LINEAR, the same settings as
            // onSurfaceCreated.
            gl.glTexParameterf(3553, 10241, 9728.0F);
            gl.glTexParameterf(3553, 10240, 9729.0F);
            GLUtils.texImage2D(3553, 0, bitmap, 0);
            // The pixels are now in the GL texture, so the bitmap is freed and the field is
            // cleared so the upload runs once.
            bitmap.recycle();
            this.pendingBitmap = null;
        }

        synchronized(this) {
            this.angles[0] = this.yaw;
            this.angles[1] = this.pitch;
            this.angles[2] = this.roll;
        }

        // -16777184 is 0xFF000020: alpha 255, red 0, green 0, blue 32. That gives a clear colour
        // of (0, 0, about 0.125, 1), which replaces the one set in onSurfaceCreated.
        int color = -16777184;
        float red = (float)Color.red(color) / 255.0F;
        float green = (float)Color.green(color) / 255.0F;
        float blue = (float)Color.blue(color) / 255.0F;
        int alpha = Color.alpha(color);
        gl.glClearColor(red, green, blue, (float)alpha / 255.0F);
        gl.glClear(16640);
        gl.glLoadIdentity();
        // Moves the mesh about 1.32 units down -Z, past the 0.1 near plane, so it is in view.
        gl.glTranslatef(0.0F, 0.0F, -1.3157895F);
        // Fixed-function GL applies the last call first, so vertices turn by roll about Z, then by
        // yaw about Y, then by pitch about X.
        gl.glRotatef(this.angles[1], 1.0F, 0.0F, 0.0F);
        gl.glRotatef(this.angles[0], 0.0F, 1.0F, 0.0F);
        gl.glRotatef(this.angles[2], 0.0F, 0.0F, 1.0F);
        TexturedMesh mesh = this.mesh;
        gl.glBindTexture(3553, ((int[])mesh.textureIds)[0]);
        gl.glEnableClientState(32884);
        gl.glEnableClientState(32888);
        gl.glFrontFace(2304);

        // Each strip has its own vertex and texcoord buffers. The vertex count is floats / 3, so
        // 12 floats draw 4 vertices as a GL_TRIANGLE_STRIP.
        for(int i = 0; i < mesh.stripCount; ++i) {
            gl.glVertexPointer(3, 5126, 0, (Buffer)((ArrayList)mesh.vertexBuffers).get(i));
            gl.glTexCoordPointer(2, 5126, 0, (Buffer)((ArrayList)mesh.texCoordBuffers).get(i));
            gl.glDrawArrays(5, 0, ((float[])((ArrayList)mesh.vertexArrays).get(i)).length / 3);
        }

        // Turns the client arrays back off, so later GL calls don't read these buffers.
        gl.glDisableClientState(32884);
        gl.glDisableClientState(32888);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        // Example: 1080x1920 gives a side of 1080 and a viewport at (0, 420) of 1080x1080.
        int side = Math.min(width, height);
        gl.glViewport((width - side) / 2, (height - side) / 2, side, side);
        gl.glMatrixMode(5889);
        gl.glLoadIdentity();
        // The aspect ratio is 1 to match the square viewport, with a 45 degree view and depth from
        // 0.1 to 100.
        GLU.gluPerspective(gl, 45.0F, 1.0F, 0.1F, 100.0F);
        gl.glMatrixMode(5888);
        gl.glLoadIdentity();
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        TexturedMesh mesh = this.mesh;
        gl.glGenTextures(1, ((int[])mesh.textureIds), 0);
        gl.glBindTexture(3553, ((int[])mesh.textureIds)[0]);
        gl.glTexParameterf(3553, 10241, 9728.0F);
        gl.glTexParameterf(3553, 10240, 9729.0F);
        Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), this.textureResId);
        GLUtils.texImage2D(3553, 0, bitmap, 0);
        bitmap.recycle();
        gl.glEnable(3553);
        gl.glShadeModel(7425);
        gl.glClearColor(0.0F, 0.0F, 0.0F, 0.5F);
        gl.glClearDepthf(1.0F);
        gl.glEnable(2929);
        // GL_LEQUAL with a clear depth of 1 lets fragments at equal depth pass.
        gl.glDepthFunc(515);
        gl.glHint(3152, 4354);
    }
}
