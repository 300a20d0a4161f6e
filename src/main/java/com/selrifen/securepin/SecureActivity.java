package com.selrifen.securepin;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.WindowInsetsController;

import com.selrifen.annotation.FunctionGroup;

import java.lang.ref.WeakReference;
import java.util.List;

import protection.Loader;

/**
 * Activity whose behaviour is implemented in the native library.
 */
public class SecureActivity extends Activity
{
    private static String LOG_TAG;

    /**
     * Static, so every instance shares them; they read 0 until assigned.
     */
    static public int displayWidth;
    static public int displayHeight;

    @FunctionGroup( name = "security" )
    static public native void l5f547e45c890b3f6b32461d2( Context applicationContext );
    @FunctionGroup( name = "speed" )
    static public native void l797391b2cc53e9042b9c9cb8();
    private native void leed80c3327bf651f6aaffb09( boolean enabled );
    private static native void $le7264d77a37de929a996ebdd$COI();
    private static native void $le7264d77a37de929a996ebdd$E3aea0528( Object self , Object args );
    private static native Object[] $le7264d77a37de929a996ebdd$B3aea0528();

    /**
     * Volatile, so a write on one thread is seen by other threads without locking.
     */
    private static volatile SecureActivity instance;

    private static int touchCount;

    private static boolean ready;
    /**
     * Weak, so this static field never keeps the context alive; get() returns null once it has
     * been collected.
     */
    private static WeakReference<Context> activityRef;

    // Loads the native library that implements this class
    static
    {
        // The library must be loaded before the native initializer below is called, or that call
        // throws UnsatisfiedLinkError.
        System.loadLibrary( "le7264d77a37de929a996ebdd" );
        Loader.load( -117159795 );
        $le7264d77a37de929a996ebdd$COI();
    }

    // Native code prepares the construction arguments before the superclass constructor runs
    public SecureActivity()
    {
        // The native call sits inside this(...) because Java lets an argument be evaluated before
        // a chained constructor, but allows no statement there.
        this( $le7264d77a37de929a996ebdd$B3aea0528() );
    }

    /**
     * Private, so the arguments can only come from the public no-argument constructor, which the
     * framework uses to create activities.
     */
    private SecureActivity( Object[] args )
    {
        super();
        // Runs after super(), so native code receives a fully constructed Activity.
        $le7264d77a37de929a996ebdd$E3aea0528( this , args );
    }

    @FunctionGroup( name = "security" )
    public static native int l3dc7ff5497bc9b5cf794eca9( boolean strict );
    @FunctionGroup( name = "security" )
    public static native int l538ceb9658249928f6e29985();

    static private int[] touchCodes;

    @FunctionGroup( name = "security" )
    private native boolean l59ce16df0ebc270b42b840b7( int code );

    @FunctionGroup( name = "highspeed" )
    public static native int ld322d7149e72bd07adc89827();

    @FunctionGroup( name = "security" )
    public static native Point l56d50345b9e28a747bf6d53b();

    @FunctionGroup( name = "speed" )
    public static native Bitmap l94848bbe20fcb2a24da8f4f6();

    static private Context appContext;
    @FunctionGroup( name = "security" )
    static private native Context l6cf313967158bb0e81e87eae();

    @FunctionGroup( name = "speed" )
    static private native Activity lb521f06be042fd33b5a4d850( Context context );

    @FunctionGroup( name = "speed" )
    static public native boolean lb31de752c94808fdd0c9568f( Context context );

    @FunctionGroup( name = "security" )
    private native int l481e1fb54d6e9b95d1530813();

    @FunctionGroup( name = "security" )
    public static native void lb3fb8caea0faeb721d90fa06();

    private List<TouchSample> touchSamples;

    /** Sample data: coordinates, event type and time of occurrence. */
    static class TouchSample
    {
        public int millis;
        public int seconds;
        public int type;
        public int x;
        public int y;

        /**
         * Runs once, on first use of TouchSample and before any of its constructors.
         */
        static
        {
            Loader.load( 2026148162 );
        }

        public TouchSample( int x , int y , int type , long time )
        {
            Object [] args = $le7264d77a37de929a996ebdd$Bf3402032( x , y , type , time );
            // The arguments are built by one native call and applied to the new object by a
            // second.
            $le7264d77a37de929a996ebdd$Ef3402032( this , args );
        }
        /**
         * Java picks the overload by the argument's static type: a TouchSample goes to the next
         * method, anything typed as Object comes here.
         */
        public native boolean lbcba76fc8a3ae0458465f490( Object obj );
        public native boolean lbcba76fc8a3ae0458465f490( TouchSample other );
        private static native Object[] $le7264d77a37de929a996ebdd$Bf3402032( int x , int y , int type , long time );
        private static native void $le7264d77a37de929a996ebdd$Ef3402032( Object self , Object args );
    }

    private long lastTouchTime;

    private TouchOverlayView touchOverlay;
    /**
     * NfcAdapter.getDefaultAdapter returns null on devices without NFC, so this can be null.
     */
    private NfcAdapter adapter;
    private PendingIntent pendingIntent;
    private Bitmap bitmap;

    @FunctionGroup( name = "speed" )
    public native void l20c15f80aec35afb07eb7dae();

    @FunctionGroup( name = "speed" )
    public native void l7605b83d483f657161d07c27( Intent intent );

    static private boolean speedMode;
    @FunctionGroup( name = "speed" )
    static public native void l52d24bcb393140b6feb308cc();

    @FunctionGroup( name = "speed" )
    static public native void lb57713ccade0be2c94c11519( int x , int y , int action , int count );

    @FunctionGroup( name = "speed" )
    static public native void l22f8dbe3eb804052f7062b60( int count );

    @FunctionGroup( name = "speed" )
    static public native void lbaf64f1791ff6d0a9b3082ed( int delay );

    @FunctionGroup( name = "speed" )
    static public native boolean ld42bef7bf8faf239d4d02cbc();

    @FunctionGroup( name = "speed" )
    public static native boolean l5f940a4390bbc3607ae22205( Context context );

    @FunctionGroup( name = "speed" )
    public static native boolean l8e4c6de9190380a31f30592a( Context context );

    private DisplayManager displayManager;
    /**
     * Unregistering requires the same listener instance that was registered, so it is kept in this
     * field.
     */
    private DisplayManager.DisplayListener displayListener;

    static private Object nativeState;

    @FunctionGroup( name = "speed" )
    private native void ld757585b2e8012b814fd5395();
    private native void lmb$ld757585b2e8012b814fd5395$0( WindowInsetsController controller , int typeMask );

    // Builds the listener that forwards controllable insets changes to native code
    private static WindowInsetsController.OnControllableInsetsChangedListener createInsetsListener( SecureActivity activity )
    {
        return ( controller , typeMask ) -> activity.lmb$ld757585b2e8012b814fd5395$0( controller , typeMask );
    }

    /**
     * Static, so each of these takes the instance explicitly.
     */
    static native Bitmap access$000( SecureActivity activity );
    static native TouchOverlayView access$100( SecureActivity activity );
    static native void access$200( SecureActivity activity , boolean enabled );

    @Override
    @FunctionGroup( name = "security" )
    protected native void onCreate( Bundle saved );
    @Override
    public void onStart()
    {
        super.onStart();
    }
    @Override
    @FunctionGroup( name = "security" )
    public native void onResume();
    @Override
    @FunctionGroup( name = "security" )
    public native void onPause();
    @Override
    @FunctionGroup( name = "security" )
    public native void onStop();

    @Override
    @FunctionGroup( name = "security" )
    public native void onDestroy();
    @Override
    public void attachBaseContext( Context baseContext )
    {
        super.attachBaseContext( baseContext );
    }
    @Override
    @FunctionGroup( name = "security" )
    public native void onWindowFocusChanged( boolean hasFocus );

    private TouchSample lastSample;

    @FunctionGroup( name = "highspeed" )
    private native TouchSample l1117b0e2e58984ce34d530db( boolean valid , int action );

    @FunctionGroup( name = "highspeed" )
    public static native TouchSample l9d90a6ed11818d9db503dadf( boolean valid , int action );

    @FunctionGroup( name = "highspeed" )
    native void lb45d88941a9f2e5db6e08979( int x , int y , int type , long time );
}
