/*
 * Builds localized HTML rules text and shows it in a non-cancelable dialog whose two buttons are
 * both labelled Continue plus a mode name. buildTexts fills the text fields that showDialog casts
 * to String, so it runs first; with the DrawingContext constructor those fields start as empty
 * strings, so showDialog without buildTexts shows blank text. showDialog stores the built dialog,
 * which dismissAndMarkFirstRun later cancels before writing isFirstRun false to the "RulesGame"
 * preferences. reportNoAdsFallback is a separate static helper that logs a no_ads_fallback event
 * through AdsManager.instance.
 */
package app.ads.bridge;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController.AlertParams;
import androidx.appcompat.app.h_2;
import androidx.appcompat.app.w_2;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.internal.util.client.d_2;
import com.google.android.gms.internal.ads.om;

import app.core.DrawingContext;
import app.games.TextLabel;
import app.rules.RulesButtonListener;
import app.rules.RulesDismissListener;
import app.rules.RulesKeyListener;
import app.rules.RulesShowListener;
import rc4812.android.logicthinkercode.MainActivity;
import rc4812.android.logicthinkercode.R;

public final class RulesDialogHelper {
    /**
     * buildTexts and showDialog cast activity to MainActivity and localizer to DrawingContext.
     */
    public final Object activity;
    public final Object localizer;
    /**
     * dialog holds the shown dialog; the other four hold Strings once buildTexts has run.
     */
    public Object dialog, positiveLabel, negativeLabel, titleText, messageHtml;

    public RulesDialogHelper(ClientComponent makeActivity, om localizer, om dialog, om titleString, om messagesString, om messageUrl) {
        this.activity = makeActivity;
        this.localizer = localizer;
        this.dialog = dialog;
        this.positiveLabel = titleString;
        this.negativeLabel = messagesString;
        this.messageHtml = messageUrl;
    }

    /**
     * If no dialog was shown, cancel is skipped but the flag is still written. Any exception from
     * cancel is swallowed, so the preference write always runs.
     */
    public static void dismissAndMarkFirstRun(RulesDialogHelper dialog)
    {
        synchronized (dialog) {
            if (dialog.dialog != null) try {((h_2) dialog.dialog).cancel();} catch (Exception e) {}
        }
        SharedPreferences sharedPreferences = ((MainActivity) dialog.activity).getSharedPreferences("RulesGame", MainActivity.MODE_PRIVATE);
        SharedPreferences.Editor editorSharedP = sharedPreferences.edit();
        // A failing putBoolean clears the editor, and apply still runs in finally, so the save
        // happens in the background with its own errors ignored.
        if (editorSharedP != null)
            try{editorSharedP.putBoolean("isFirstRun", false);}
            catch (Exception ex) {editorSharedP.clear();}
            finally {try {editorSharedP.apply();} catch (Exception ex) {}
        }
    }
    /**
     * Puts action "no_ads_fallback" and flow set to reason into a Bundle, then passes it to d_2.a
     * with the ad unit id from AdsManager.instance.config.e and a w_2 built from its logger.
     * AdsManager.instance must be set before this is called.
     */
    public static void reportNoAdsFallback(Context context, String reason) {
        Bundle eventBundle = new Bundle();
        eventBundle.putString("action", "no_ads_fallback");
        eventBundle.putString("flow", reason);
        AdsManager adsManager = AdsManager.instance;
        d_2 logger = adsManager.logger;
        String adUnitId = adsManager.config.e;
        d_2.a(context, adUnitId, eventBundle,
                new w_2(logger, context, 14, false));
    }

    public void buildTexts() {
        // Build html text, reglas juego.
        // <br>: new line, <b>: bold, <i>italic
        // use representation according to locale.
        DrawingContext localizer = (DrawingContext)this.localizer;
        String textoModo1 = TextLabel.loadStringOrDefault(R.string.modo_iniciacion, "Initiation Mode", localizer.context);
        String textoModo2 = TextLabel.loadStringOrDefault(R.string.modo_clasico, "Classic Mode", localizer.context);
        String textoButton1 = TextLabel.loadStringOrDefault(R.string.CD_continuar, "Continue", localizer.context);
        // With the English fallbacks the buttons read "Continue\nInitiation Mode" and
        // "Continue\nClassic Mode"; the newline puts the mode on a second line.
        positiveLabel = textoButton1 + "\n" + textoModo1;
        negativeLabel = textoButton1 + "\n" + textoModo2;
        titleText = TextLabel.loadStringOrDefault(R.string.reglasJuego, "Game rules.", localizer.context);
        String titulo2 = "<a href='https://play.google.com/store/apps/details?id=rc4812.android.logicthinkercode&gl=us'>"
                + (TextLabel.loadStringOrDefault(R.string.fichaJuego, "Features and video on Google Play.", localizer.context)) + "</a>";
        String helpText = TextLabel.loadStringOrDefault(R.string.consultaAyuda, "You can also check the rules in the help included in the game.", localizer.context);

        // Gives "<b>Initiation Mode: </b><br>" followed by the help text; the classic part adds a
        // leading <br> so a blank line separates the two.
        String helpTextIniciacion = ("<b>" + textoModo1.concat(": ") + "</b><br>")
                .concat(TextLabel.loadStringOrDefault(R.string.ayudaIniciacion, "the position of each clue corresponds to the position of each color.", localizer.context));
        String helpTextClasico = ("<br><b>" + textoModo2.concat(": ") + "</b><br>")
                .concat(TextLabel.loadStringOrDefault(R.string.ayudaClasico, "the position of each clue does not correspond to the position of each color. This is the default game mode, much more difficult.", localizer.context));
        String helpTextBasico = TextLabel.loadString(R.string.ayudaRulesInicial, localizer.context);
        helpTextBasico = "<br>".concat(helpTextBasico);
        // Final order: basic rules, initiation help, classic help, an optional news entry, the
        // Google Play link, then the help note; each "<br><br>" joint leaves a blank line.
        messageHtml = helpTextBasico;
        messageHtml = ((String) messageHtml).concat("<br>").concat(helpTextIniciacion);
        messageHtml = ((String) messageHtml).concat("<br>").concat(helpTextClasico);
        try { 
            // Only the second entry of novedades is used; a missing array or fewer than two
            // entries throws into the empty catch, so the news section is simply left out.
            String[] news = localizer.loadStringArray(R.array.novedades);
            messageHtml = ((String) messageHtml).concat("<br><br>").concat(news[1]);
        } catch (Exception ex) {}
        messageHtml = ((String) messageHtml).concat("<br><br>").concat(titulo2);
        messageHtml = ((String) messageHtml).concat("<br><br>").concat(helpText).concat("<br>");
    }

    public void showDialog() {
        final MainActivity activity = (MainActivity) this.activity;
        final androidx.appcompat.app.g_2 builder = new androidx.appcompat.app.g_2(activity, R.style.Theme_AyudaDialog);
        // The two listeners differ only by index, 0 for the positive button and 1 for the negative
        // one.
        RulesButtonListener buttonPositiveListener = new RulesButtonListener(this, 0);
        RulesButtonListener buttonNegativeListener = new RulesButtonListener(this, 1);
        AlertParams alertParams = builder.a;
        alertParams.d = (String)titleText;
        // Uses androidx.core.os.d_2.d on API 24 and later and the single-argument Html.fromHtml on
        // older versions, so the <b>, <br> and <a> tags in messageHtml are rendered.
        alertParams.f = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? androidx.core.os.d_2.d((String)messageHtml) : Html.fromHtml((String)messageHtml);
        alertParams.k = false; // not cancelable
        alertParams.g = (String) positiveLabel;
        alertParams.h = buttonPositiveListener;
        alertParams.i = (String) negativeLabel;
        alertParams.j = buttonNegativeListener;

        Dialog dialog = builder.a(); // AlertDialog
        // Kept in the field so dismissAndMarkFirstRun can cancel it later.
        this.dialog = dialog;

        // The show listener is attached before show() so the show event reaches it.
        dialog.setOnShowListener(new RulesShowListener(this));
        ((h_2) this.dialog).setOnDismissListener(new RulesDismissListener(this));
        ((h_2) this.dialog).setOnKeyListener(new RulesKeyListener(this));
        ((h_2) this.dialog).show();
        // Runs after show() because the message, title and button views are looked up on the shown
        // dialog; any failure here is swallowed and leaves the default styling.
        try {
            // clickable links, font and sizes of the message, title and button views
            final TextView msgView = (AppCompatTextView) ((h_2) this.dialog).findViewById(android.R.id.message);
            if (msgView != null) {
                // LinkMovementMethod makes the Google Play anchor in the message clickable.
                msgView.setMovementMethod(LinkMovementMethod.getInstance());
                msgView.setTypeface(Typeface.SANS_SERIF);
                msgView.setTextSize(16);
                androidx.appcompat.app.f_2 mAlert = ((h_2) this.dialog).j;
                final Button b2 = mAlert.g;
                TextView altTitle = (mAlert.j);
                if (altTitle != null) { 
                    altTitle.setTextSize(14);
                }
                if (b2 != null) {
                    b2.setTextSize(14);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)b2.getLayoutParams();
                    // Converts 16 dp to pixels and rounds by adding 0.5 before truncation: density
                    // 2.0 gives 32.5, so 32 px; density 1.5 gives 24.5, so 24 px.
                    lp.leftMargin = (int)(0.5f + (16 * activity.getResources().getDisplayMetrics().density));
                    b2.setLayoutParams(lp);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * drawer.context becomes activity and must be a MainActivity. Texts start empty and dialog
     * null, so showDialog never casts a null text.
     */
    public RulesDialogHelper(DrawingContext drawer) {
        this.localizer = drawer;
        this.activity = drawer.context;
        dialog = null;
        positiveLabel = messageHtml = titleText = negativeLabel = "";
    }
}
