/*
 * GLSurfaceView renderer. When the surface is created it sets the clear colour to red and reads
 * the vertex shader resource. On a size change the viewport is set to the whole surface, and each
 * frame clears the colour buffer. The constructor allocates a direct float buffer in native byte
 * order, sized for the vertex array.
 */
package telvevex.com.tutortrain.render;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.utils.RawResourceReader;

public class ShaderRenderer implements GLSurfaceView.Renderer{
    private FloatBuffer vertexBuffer;
    private Context context;

    public ShaderRenderer(Context context) {
        vertexBuffer = null;
        this.context = context;

        // Twenty floats, read as ten x,y pairs, give a buffer of 20 × 4 = 80 bytes. The direct
        // allocation keeps the bytes outside the Java heap, where GL can read them.
        final float vertex[] = {0.0f, 0.0f, 9.0f, 14.0f, 0.0f, 14.0f, 0.0f, 0.0f, 9.0f, 0.0f, 9.0f, 14.0f,
                0.0f, 7.0f, 9.0f, 7.0f, 4.5f, 2.0f, 4.5f, 12.0f};
        // 4 bytes per float
        vertexBuffer = ByteBuffer.allocateDirect(vertex.length * 4).
                order(ByteOrder.nativeOrder()).
                asFloatBuffer();
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        GLES20.glViewport(0,0 , width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        // The arguments are RGBA, so this is full red with zero alpha.
        GLES20.glClearColor(1.0f, 0.0f, 0.0f, 0.0f);
        // Runs on the GL thread each time the surface is created.
        RawResourceReader.readRawResource(context, R.raw.simple_vertex_shader);
    }
}
