package com.selrifen.securepin;

import android.app.Instrumentation;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.selrifen.annotation.FunctionGroup;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import protection.Loader;

class TouchOverlayView extends View
{
    public static String LOG_TAG;
    private SecureActivity activity;
    private Point lastPoint;
    private Point downPoint;
    /**
     * Boxed, so it may be null; unboxing a null throws NullPointerException.
     */
    private Integer pointerId;
    private Bitmap snapshot;
    /**
     * A Timer runs its tasks on one background thread rather than the UI thread, and that thread
     * keeps running until cancel() is called.
     */
    private Timer timer;
    private long lastEventTime;
    private boolean active;

    private static native Object[] $le7264d77a37de929a996ebdd$B7dcb97de( SecureActivity activity );
    private static native void $le7264d77a37de929a996ebdd$COI();
    private static native void $le7264d77a37de929a996ebdd$E7dcb97de( Object self, Object args );

    static native Integer access$000( TouchOverlayView view );
    static native Point access$100( TouchOverlayView view );
    static native Point access$102( TouchOverlayView view, Point point );
    static native Point access$200( TouchOverlayView view );

    @FunctionGroup( name = "security" )
    native Bitmap ld9c3dedab070d078fb8d4cfd();
    @FunctionGroup( name = "security" )
    native void l37849f2a7d66f340e39a7e82( int x, int y, int type, long time );
    @FunctionGroup( name = "security" )
    native void l5665814be45f4f37fb772915();
    @FunctionGroup( name = "security" )
    native void la7e72be52f9f77639e8771a3();
    @FunctionGroup( name = "security" )
    native void lbbde7db212fd4bb3f3d2e039();

    @FunctionGroup( name = "highspeed" )
    public native void lbd2045d1f7e0813b20063d98( Bitmap bitmap );

    @Override
    @FunctionGroup( name = "speed" )
    protected native void onDraw( Canvas canvas );
    /**
     * Returning true consumes the event, so this view keeps getting the rest of the gesture.
     */
    @Override
    @FunctionGroup( name = "security" )
    public native boolean onTouchEvent( MotionEvent motionEvent );

    /**
     * Static and not final, so these read 0 until assigned.
     */
    public static int UP;
    public static int DOWN;
    public static int MOVE;

    static
    {
        Loader.load( 135291577 );
        $le7264d77a37de929a996ebdd$COI();
    }

    // Native code supplies the construction arguments; index 5 holds the context
    public TouchOverlayView( SecureActivity activity )
    {
        this( $le7264d77a37de929a996ebdd$B7dcb97de( activity ) );
    }

    private TouchOverlayView( Object[] args )
    {
        // The array needs at least six elements and element 5 must be a Context, or this throws
        // before the native setup runs.
        super( (Context) args[ 5 ] );
        $le7264d77a37de929a996ebdd$E7dcb97de( this , args );
    }

    /**
     * An inner class, so each task keeps its overlay alive and runs on the Timer's thread.
     */
    class RandomTouchTask extends TimerTask
    {
        private Instrumentation instrumentation;
        private Random random;
        static
        {
            Loader.load( 203171578 );
        }
        @Override
        public native void run();
        public RandomTouchTask()
        {
            // The enclosing overlay is passed explicitly to the native argument builder.
            this( $le7264d77a37de929a996ebdd$B90ac3655( TouchOverlayView.this ) );
        }
        private RandomTouchTask( Object[] args )
        {
            super();
            $le7264d77a37de929a996ebdd$E90ac3655( this , args );
        }
        private static native Object[] $le7264d77a37de929a996ebdd$B90ac3655( TouchOverlayView overlay );
        private static native void $le7264d77a37de929a996ebdd$E90ac3655( Object self , Object args );
    }
}
