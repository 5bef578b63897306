package app.core;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Base of the menu, about, help and settings screens: applies the theme from the settings and,
 * on phones in landscape, lets the content use the whole screen.
 */
public abstract class BaseActivity extends ThemedActivity implements Downloader {

    /** Content drawn under hidden system bars in landscape. */
    public final boolean edgeToEdge;
    /** No title bar in landscape. */
    public final boolean noTitle;
    public ThemeInfo themeState = null;

    public BaseActivity() {
        this(false, false);
    }

    public BaseActivity(boolean edgeToEdge, boolean noTitle) {
        this.edgeToEdge = edgeToEdge;
        this.noTitle = noTitle;
    }

    public final boolean isLandscape() {
        return DisplayUtils.getOrientation(this) == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (themeInfo == null) themeInfo = DefaultValues.createThemeInfo(3, this);
        themeConfig = themeInfo;
        themeState = themeInfo;
        ThemeUtils.applyTheme(this, noTitle && isLandscape());
        super.onCreate(savedInstanceState);
        if (edgeToEdge && isLandscape()) {
            final Window window = getWindow();
            final ActivityHost host = new ActivityHost(window.getDecorView());
            final int sdk = Build.VERSION.SDK_INT;
            (sdk >= 35 ? new SystemBarsController35(window, host)
                    : sdk >= 30 ? new SystemBarsController30(window, host)
                    : sdk >= 26 ? new SystemBarsController26(window, host)
                    : new SystemBarsController(window, host)).hideSystemBars();
        }
    }

    /**
     * Registers for an activity result. A ResultHandler of kind 1 asks for a permission and hands
     * the callback a Boolean; any other contract starts an activity and hands it an
     * ActivityEvent with the result code and data.
     */
    public final ActivityLauncher registerLauncher(final Object callback, final Object contract) {
        final boolean permission = contract instanceof ResultHandler && ((ResultHandler) contract).kind == 1;
        final ActivityResultLauncher launcher;
        if (permission) {
            launcher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    (ActivityResultCallback<Boolean>) granted -> deliver(callback, granted));
        } else {
            launcher = registerForActivityResult((ActivityResultContract) new ActivityResultContracts.StartActivityForResult(),
                    (ActivityResultCallback<ActivityResult>) result -> deliver(callback,
                            new ActivityEvent(result.getResultCode(), result.getData())));
        }
        return new ActivityLauncher(launcher) {
            @Override
            public void launch(Object input, LaunchOptions options) {
                launcher.launch(input, options);
            }
        };
    }

    /**
     * Registers a request: an activity result contract as given, else a permission request; the
     * launcher starts it.
     */
    @Override
    public final BundleUtil register(final Object contract, final Object callback) {
        final ActivityResultContract resultContract = contract instanceof ActivityResultContract
                ? (ActivityResultContract) contract : new ActivityResultContracts.RequestPermission();
        return new BundleUtil(registerForActivityResult(resultContract, result -> deliver(callback, result)));
    }

    private static void deliver(Object callback, Object result) {
        if (callback instanceof ActivityResultCallback) {
            ((ActivityResultCallback) callback).onActivityResult(result);
        }
    }
}
