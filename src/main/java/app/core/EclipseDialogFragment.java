/*
 * A dialog fragment that shows eclipse details as styled text. onCreateDialog builds an
 * EclipseTextBuilder, wraps its view in a ContentFrame except on large screens, and builds the
 * dialog through a DialogFactory. onCreate obtains the EclipseViewModel, observes its data for
 * this fragment, and attaches any pending listener; onDestroyView removes the fragment's observers
 * again. The append methods write time, magnitude and obscuration entries into a DiagnosticsInfo
 * and add coloured titled sections to an EclipseTextBuilder.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import java.text.DateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;

import at.mivania.android.planets.R;

public final class EclipseDialogFragment extends BaseDialogFragment2 {

    /**
     * Assigned in onCreate. onDestroyView uses it inside a catch-all, so a null value there does
     * no harm.
     */
    public EclipseViewModel viewModel = null;
    public View anchorView = null;
    public EclipseTextBuilder builder = null;
    public Toolbar toolbar = null;
    /**
     * Registered once in onCreate, without a lifecycle owner, and then set to null so a later
     * onCreate does not add it again.
     */
    public PendingListener pendingListener = null;
    /**
     * Taken from the DialogHandle built in onCreateDialog; it is also that method's return value.
     */
    public Dialog dialog = null;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        HostActivity activity = getHostActivity();
        builder = new EclipseTextBuilder( activity );
        builder.expanded = true;
        FrameLayout frame;
        // Large screens get no wrapping frame. The builder's view then goes straight into the
        // dialog, and no layout-change listener is added.
        if (DisplayUtils.isLargeScreen( activity )) {
            frame = null;
        } else {
            frame = new FrameLayout( activity );
        }
        ContentFrame scrollView = frame != null ? new ContentFrame( activity, 4, frame, builder.view ) : null;
        View view = scrollView != null ? scrollView : builder.view;
        // Large screens use the plain factory; other screens use the theme from
        // ThemeUtils.dialogTheme.
        DialogFactoryBuilder factory = DisplayUtils.isLargeScreen( activity ) ? DialogFactory.create( activity ) : DialogFactory.createWithTheme( activity, ThemeUtils.dialogTheme( activity ) );
        DialogHandle handle = factory.setView( view ).build();
        if (scrollView != null) {
            // The listener is given the wrapping frame, so it is only created when that frame
            // exists.
            ViewListener listener = new ViewListener( this, activity, frame, 2 );
            scrollView.addOnLayoutChangeListener( listener );
        }
        dialog = handle.getDialog();
        // Only a ToolbarDialogHandle supplies a toolbar. With any other handle, toolbar keeps its
        // previous value, which is null on the first call.
        if (handle instanceof ToolbarDialogHandle) {
        ToolbarDialogHandle toolbarHandle = (ToolbarDialogHandle) handle;
        toolbar = toolbarHandle.toolbar;
    }
        if (toolbar != null) {
            applyInsets( toolbar, true, false );
    }
        applyInsets( view, true, true );
        return dialog;
}

    /**
     * Adds one entry of the form "<label>: <time>" to builder, keyed by the BodyContext of the
     * eclipse input. The label is the phase's name, or the maximumEclipse string when phaseType is
     * null. A null eclipseInfo adds nothing, so a missing phase is skipped silently.
     */
    public final void appendTimeLine(DiagnosticsInfo builder, EclipseInfo eclipseInfo, EclipsePhase phaseType, boolean asUtc) {
        if (eclipseInfo != null) {
            BodyContext args = eclipseInfo.input.bodyContext;
            TimeZone timeZone = null;
            String maximumEclipse;
            DateFormat instance = DateFormats.getDateTimeFormat( 3, 2 );
            // With asUtc, the formatter is switched to UTC and " UTC" is appended to the line
            // below. Otherwise the formatter keeps its default time zone.
            if (asUtc) {
                timeZone = TimeZone.getTimeZone( "UTC" );
                instance.setTimeZone( timeZone );
    }
            if (phaseType != null) {
                maximumEclipse = phaseType.toString();
            } else {
                maximumEclipse = getHostActivity().getString( R.string.maximumEclipse );
            }
            String phase = DefaultValues.concat( maximumEclipse, ": ", instance.format( Long.valueOf( args.getTime().getMillis() ) ) );
            if (asUtc) {
                phase = phase.concat( " UTC" );
    }
            builder.addEntry(args, phase);
}
}

    /**
     * Applies the accent colour over the whole descriptor and then adds it, together with details,
     * as one section of builder.
     */
    public final void appendLabel(EclipseTextBuilder builder, String descriptor, String details) {
        SpannableString title = new SpannableString( descriptor );
        title.setSpan( new ForegroundColorSpan( ThemeUtils.accentColor( getHostActivity() ) ), 0, descriptor.length(), 33 );
        builder.addSection( title, details );
}

    /**
     * Writes one eclipse's entries. Without singleLine, the order is eclipse start, totality
     * start, maximum, the magnitude and obscuration lines, then totality end and eclipse end. With
     * singleLine, only the maximum line (in UTC) and the magnitude and obscuration lines are
     * written.
     */
    public final void appendMagnitudes(DiagnosticsInfo builder, EclipticState eclipse, boolean singleLine) {
        if (!singleLine) {
            EclipsePhase phase = EclipsePhase.ECLIPSE_START;
            appendTimeLine( builder, eclipse.getPhase( phase ), phase, false);
            phase = EclipsePhase.TOTALITY_START;
            appendTimeLine( builder, eclipse.getPhase( phase ), phase, false);
}
        // The maximum eclipse comes from eclipse.value; the BodyContext of its input keys every
        // entry added below.
        EclipseInfo eclipseInfo = (EclipseInfo) eclipse.value;
        appendTimeLine( builder, eclipseInfo, null, singleLine);
        EclipseInput input = eclipseInfo.input;
        double magnitudeImcce = eclipseInfo.magnitudeImcce;
        EclipseType eclipseType = eclipseInfo.eclipseType;
        BodyContext args = input.bodyContext;
        // Types other than Partial and NoEclipse get two magnitude lines, IMCCE and NASA; those
        // two types get a single plain magnitude line. The offsets 0.1, 0.15 and 0.2 in args.unit
        // give each entry a key distinct from the maximum's.
        if (eclipseType != EclipseType.Partial && eclipseType != EclipseType.NoEclipse) {
            builder.addEntry(args.plus( 0.1, args.unit ), String.format( Locale.getDefault(), "", getString( R.string.magnitudeIMCCE ), Double.valueOf( magnitudeImcce ) ));
            double magnitude = eclipseInfo.getMagnitude();
            builder.addEntry(args.plus( 0.15, args.unit ), String.format( Locale.getDefault(), "", getString( R.string.magnitudeNASA ), Double.valueOf( magnitude ) ));
        } else {
            builder.addEntry(args.plus( 0.1, args.unit ), String.format( Locale.getDefault(), "", getString( R.string.magnitude ), Double.valueOf( magnitudeImcce ) ));
        }
        // Obscuration is multiplied by 100 before formatting; for example, 0.42 becomes 42.0.
        double percent = eclipseInfo.obscuration * 100.0d;
        String obs = String.format( Locale.getDefault(), "", getString( R.string.obscuration ), Double.valueOf( percent ) );
        builder.addEntry(args.plus( 0.2, args.unit ), obs);
        // The closing phases mirror the opening ones and are likewise written only when singleLine
        // is false.
        if (!singleLine) {
            EclipsePhase phase = EclipsePhase.TOTALITY_END;
            appendTimeLine( builder, eclipse.getPhase( phase ), phase, false);
            phase = EclipsePhase.ECLIPSE_END;
            appendTimeLine( builder, eclipse.getPhase( phase ), phase, false);
    }
    }

    // label with global/local and eclipse type,
    // then add details
    public final void appendEclipseDetails(LunarEclipseResult status, EclipseTextBuilder sb) {
        Body type = (Body) status.type;
        // Nothing at all is written for a NoEclipse result.
        if (type != Body.NoEclipse) {
            // Only a GlobalLunarEclipseResult counts as global. It uses a UTC formatter, the "%s:
            // %s UTC" pattern and the global label; any other result uses the local label.
            boolean isGlobal = status instanceof GlobalLunarEclipseResult;
            DiagnosticsInfo builder = new DiagnosticsInfo( isGlobal, false );
            builder.formatEntries( (TreeSet) status.entries);

            LunarPosition lunar = (LunarPosition) status.details;
            String maximumEclipse = getString( R.string.maximumEclipse );
            String spread = isGlobal ? "%s: %s UTC" : "";
            DateFormat instance = DateFormats.getDateTimeFormat( 3, 3);
            if (isGlobal) {
                instance.setTimeZone( TimeZone.getTimeZone( "UTC" ) );
            }
            String formatted = String.format( spread, maximumEclipse, instance.format( Long.valueOf( BodyNames.toTime( lunar.context ).getMillis() ) ) );
            // The maximum entry is keyed by lunar.context, the same context from which
            // BodyNames.toTime derived the displayed time.
            builder.addEntry(lunar.context, formatted);
            String localLabel = getString( isGlobal ? R.string.global : R.string.local );
            double magn1 = lunar.x;
            double magn2 = lunar.y;
            // The z and w fields are multiplied by 100 and shown as penumbral and umbral
            // obscuration. The x and y fields are shown unchanged as penumbral and umbral
            // magnitude.
            double obs1 = lunar.z * 100.0d;
            double obs2 = lunar.w * 100.0d;
            // builder's text comes first, followed by four label and value pairs: penumbral
            // magnitude, penumbral obscuration, umbral magnitude and umbral obscuration.
            String magns = String.format( Locale.getDefault(), "", builder.toString(), getString( R.string.penumbralMagnitude ), Double.valueOf( magn1 ), getString( R.string.penumbralObscuration ), Double.valueOf( obs1 ), getString( R.string.umbralMagnitude ), Double.valueOf( magn2 ), getString( R.string.umbralObscuration ), Double.valueOf( obs2 ) );
            // The section title reads "<global or local>: <eclipse type>" and is coloured by
            // appendLabel.
            appendLabel( sb, DefaultValues.concat( localLabel, ": ", type.toString() ), magns);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        // The provider is built from this fragment's store, factory and creation extras. The view
        // model is then fetched under a key made of the AndroidX DefaultKey prefix and the class's
        // qualified name.
        ModelStore owner = getModelStore();
        ModelFactory defaultViewModelProviderFactory = getModelFactory();
        CreationExtras defaultCreationExtras = getCreationExtras();
        // A null factory fails here, before any provider is built.
        ArgChecks.checkNotNull( "factory", defaultViewModelProviderFactory );
        AppController viewModelProvider = new AppController( owner, defaultViewModelProviderFactory, defaultCreationExtras );
        ModelKey validateServiceInstance = Resolvers.classOf( EclipseViewModel.class );
        String canonicalName = validateServiceInstance.getQualifiedName();
        // A class with no qualified name, such as a local or anonymous class, cannot form a key
        // and ends in the IllegalArgumentException below.
        if (canonicalName != null) {
            String qualifiedName = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat( canonicalName );
            viewModel = (EclipseViewModel) viewModelProvider.getOrCreateViewModel( validateServiceInstance, qualifiedName);
            ObservableData data = viewModel.getData();
            DispatchConsumer scopedObserver = new DispatchConsumer(0, this);
            // Observed with this fragment as owner; onDestroyView removes the observers registered
            // for this owner.
            data.observe( this, scopedObserver);
            PendingListener registration = pendingListener;
            if (registration != null) {
                ObservableData event = viewModel.getData();
                event.observeForever( registration);
                pendingListener = null;
    }
            return;
    }
        throw new IllegalArgumentException( "Local and anonymous classes can not be ViewModels" );
}

    @Override
    public final void onDestroyView() {
        // Any failure, including viewModel still being null, is swallowed so that
        // super.onDestroyView always runs.
        try {
            ObservableData event = viewModel.getData();
            event.removeObservers( this );
        } catch (Throwable th) {
            // ignored
        }
        super.onDestroyView();
    }

}
