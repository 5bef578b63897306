/*
 * An activity base that applies a theme from ThemeInfo, records a status bar colour from theme
 * attributes, and places a generated toolbar above whatever content view is set. The constructor
 * builds themeInfo. onCreate applies it and stores the colour in colorMap before calling
 * super.onCreate. setContentView titles and colours the toolbar, wraps the content in a
 * FooterWrapper, and attaches a window-insets listener. It then applies optional padding and sets
 * light or dark system bars through a BarFlags chosen by SDK level. toolbarEnabled, titleEnabled
 * and contentPadding are read inside setContentView, so they must be set before it is called.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

import at.mivania.android.planets.R;

public abstract class ThemedToolbarActivity extends BaseActivity {

    /**
     * When false, setContentView skips the toolbar and the FooterWrapper and uses the given view
     * as is.
     */
    public boolean toolbarEnabled = true;
    public boolean titleEnabled = true;
    public ThemeInfo themeInfo = null;
    public Toolbar toolbar = null;
    public View contentView = null;
    /**
     * When non-null, copied onto contentView as padding after the content is set, followed by
     * applyInsets(insetsHelper).
     */
    public Margins contentPadding = null;
    public InsetsHelper insetsHelper = null;

    public ThemedToolbarActivity()
    {
        super();
        // themeInfo is built here so it already exists when onCreate reads it.
        themeInfo = DefaultValues.createThemeInfo(3, this);
    }

    /**
     * Checks the view itself, then every direct child, and only then recurses into each child in
     * order. A CoordinatorLayout among the direct children therefore wins over a deeper one inside
     * an earlier child. A view that is not a ViewGroup yields null.
     */
    public static CoordinatorLayout findCoordinatorLayout( View view )
    {
        if (view instanceof CoordinatorLayout) return (CoordinatorLayout) view;
        if ((view instanceof ViewGroup) == false) return null;

        ViewGroup parent = (ViewGroup) view;
        int count = parent.getChildCount();
        for( int i=0; i<count; ++i )
        {
            View child = parent.getChildAt(i);
            if (child instanceof CoordinatorLayout) return (CoordinatorLayout) child;
        }

        for( int i=0; i<count; ++i )
        {
            View child = parent.getChildAt(i);
            CoordinatorLayout result = findCoordinatorLayout(child);
            if (result != null) return result;
        }

         return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (themeInfo != null) {
            this.setTheme(themeInfo.themeRes);
        }

        if (themeInfo.darkTheme) {
            // Dark themes try the app's colorPrimaryDark and then the platform's, and the first
            // non-null entry wins. If both are missing, no status bar colour is stored.
            Integer[] viaPrimaryDark = Result.readColors(this.getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimaryDark, android.R.attr.colorPrimaryDark}));
            Integer darkColor = (viaPrimaryDark[0] != null) ? viaPrimaryDark[0] : viaPrimaryDark[1];
            if (darkColor != null) {
                colorMap.put(ColorTarget.STATUSBAR, darkColor);
            }
        } else {
            // Light themes read only colorPrimaryLight.
            Integer[] viaPrimaryDark = Result.readColors(this.getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimaryLight}));
            Integer darkColor = viaPrimaryDark[0];
            if (darkColor != null) {
                colorMap.put(ColorTarget.STATUSBAR, darkColor);
            }
        }

        // The theme is set and the colour is stored before super.onCreate, since Android expects
        // setTheme before the activity's views are created.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(View inView) {

        View view = inView;

        if (toolbarEnabled) {
            boolean toolbarTitleEnabled = titleEnabled;
            Integer toolbarTheme = (themeInfo == null ) ? null : themeInfo.toolbarThemeRes;

            // A ContextThemeWrapper applies toolbarThemeRes to the toolbar alone, leaving the
            // activity theme unchanged.
            Toolbar toolbar = (toolbarTheme == null) ? new Toolbar(this, null) : new Toolbar(new ContextThemeWrapper(this, toolbarTheme.intValue()), null);
            // A zero start inset places the title directly beside the navigation icon.
            toolbar.setContentInsetStartWithNavigation(0);

            if (toolbarTitleEnabled) {
                String title = null;
                String subtitle = null;
                // without any label of the activity the toolbar stays untitled
                boolean titleFound = true;
                try {
                    // The title comes from the activity's label resource. If that lookup throws,
                    // the window title is used instead.
                    String activityLabel = this.getString(this.getPackageManager().getActivityInfo(this.getComponentName(), 0).labelRes);
                    title = activityLabel;
                } catch (Exception e) {
                    try {
                        String taskLabel = this.getTitle().toString();
                        title = taskLabel;
                    } catch (Exception ignore) {
                        titleFound = false;
                    }
                }
                if (titleFound) {
                    try {
                        // The application label fills the gaps. With title "Mars" and app label
                        // "Planets", the title is Mars and the subtitle Planets. If both are
                        // equal, no subtitle is set, and an empty title is replaced by the app
                        // label. Any exception here leaves the toolbar untitled.
                        String mainLabel = this.getString(this.getApplication().getApplicationInfo().labelRes);
                        boolean hasTitle = (title != null) && !title.isEmpty();
                        if (hasTitle) {
                            boolean hasMainLabel = (mainLabel != null) && !mainLabel.isEmpty();
                            if (hasMainLabel) {
                                if (title.equals(mainLabel) == false) subtitle = mainLabel;
                            }
                        } else {
                            title = mainLabel;
                        }

                        boolean hasTitle2 = (title != null) && !title.isEmpty();
                        if (hasTitle2) {
                            toolbar.setTitle(title);
                        }
                        boolean hasSubtitle = (subtitle != null) && !subtitle.isEmpty();
                        if (hasSubtitle) {
                            toolbar.setSubtitle(subtitle);
                        }
                    } catch (Exception ignore) {
                    }
                }
            }

            // The background colour is set first, then Result.styleToolbar applies the remaining
            // styling.
            int toolbarColor = Result.toolbarColor(this);
            toolbar.setBackgroundColor(toolbarColor);

            Result.styleToolbar(this, toolbar);

            try {
                // A failure to install the toolbar is swallowed, so the toolbar is still stored
                // and wrapped with the content.
                installToolbar(toolbar);
            } catch (Throwable ignore) {
            }

            this.toolbar = toolbar;

            // The wrapper holding the toolbar and the original view becomes the view that is
            // actually installed.
            view = new FooterWrapper(this, 2, this.toolbar, view);
        }

        contentView = view;

        // mask of the inset types handled by the content view's insets listener
        int insetTypes = !statusBarLight ? 527 : 8;
        // Example: with both statusBarLight and navBarLight false, the mask is 527 | 0x80 = 655.
        // With both true, it stays 8.
        if (!navBarLight) {
            insetTypes |= 0x80;
        }

        SystemInsetsListener iScrollListener = new SystemInsetsListener(insetTypes, this);

        WeakHashMap registeredViews = ViewRegistry.views;
        // The listener is attached to the outermost view, which is the wrapper when a toolbar was
        // added.
        ViewSupport.setOnApplyWindowInsetsListener(view, iScrollListener);

        super.setContentView(contentView);
        // Padding is applied after super.setContentView, so it lands on the installed view, and
        // applyInsets then runs with insetsHelper.
        if (contentPadding != null) {
            contentView.setPadding(contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
            applyInsets(insetsHelper);
        }

        if (OrbitMath.shouldStyleSystemBars(this) ) {
            // One flag drives both the status bar and the navigation bar.
            boolean lightSystemBars = themeInfo.lightSystemBars;

            Window window = this.getWindow();
            View decor = window.getDecorView();
            ActivityHost host = new ActivityHost(decor);
            int sdk = Build.VERSION.SDK_INT;
            BarFlags flags;
            // Thresholds are tested from highest to lowest: SDK 33 gets Api30Flags, 28 gets
            // Api26Flags, and anything below 26 gets SystemUiFlags.
            if (sdk >= 35 )
            {
                flags = new Api35Flags(window, host);
            }
            else if (sdk >= 30 )
            {
                flags = new Api30Flags(window, host);
            }
            else if (sdk >= 26 )
            {
                flags = new Api26Flags(window, host);
            }
            else
            {
                flags = new SystemUiFlags(window, host);
            }

            flags.setLightStatusBars(lightSystemBars);
            flags.setLightNavigationBars(lightSystemBars);
        }
    }
}
