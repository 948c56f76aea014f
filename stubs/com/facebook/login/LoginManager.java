// Stand-in for the Facebook SDK's LoginManager: a login signs in the one local account at once.
// As when the SDK's login activity finishes, the activity that asked receives the result in
// onActivityResult (request code CallbackManagerImpl.LOGIN_REQUEST_CODE, RESULT_OK) on the main
// looper; a CallbackManager given that result reports success to the registered callback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

public class LoginManager {

    private static final String LOCAL_USER_ID = "100000000000001";
    private static final String LOCAL_TOKEN = "local-access-token";
    private static final String EXTRA_TOKEN = "com.facebook.stand-in.token";
    private static final String EXTRA_USER_ID = "com.facebook.stand-in.user_id";

    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE,
                new CallbackManagerImpl.Callback() {
                    @Override
                    public boolean onActivityResult(int resultCode, Intent data) {
                        return deliver(resultCode, data, callback);
                    }
                });
    }

    /** Logs the local account in (whatever permissions are asked) and returns the result to the activity. */
    public void logInWithReadPermissions(final Activity activity, Collection<String> permissions) {
        final Intent data = new Intent();
        data.putExtra(EXTRA_TOKEN, LOCAL_TOKEN);
        data.putExtra(EXTRA_USER_ID, LOCAL_USER_ID);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                try {
                    // Activity.onActivityResult is protected: the system calls it from outside.
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, CallbackManagerImpl.LOGIN_REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    throw new FacebookException("The login result failed: " + e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new FacebookException("Could not return the login result: " + e);
                }
            }
        });
    }

    private static boolean deliver(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra(EXTRA_TOKEN) == null) {
            callback.onCancel();
            return true;
        }
        AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_USER_ID));
        callback.onSuccess(new LoginResult(token));
        return true;
    }
}
