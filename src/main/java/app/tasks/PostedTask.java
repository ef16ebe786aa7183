package app.tasks;

import android.widget.Toast;

import rc4812.android.logicthinkercode.admobAdsLib.InterstitialUnit;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.board2.SoundEntry;
import app.board2.SoundManager;
import app.core.DrawingContext;
import app.core.TouchController;
import app.mastermind.MastermindGame;
import app.pieces.Piece;
import rc4812.android.logicthinkercode.admobAdsLib.AdLoadState;
import rc4812.android.logicthinkercode.admobAdsLib.BannerAd;
import rc4812.android.logicthinkercode.admobAdsLib.BannerContainer;

/**
 * A task of one kind on an owner and an argument: 15 shows the message arg (a String) in a toast,
 * 16 is the long press on a piece (TouchController, Piece), 18 loads a SoundEntry into the
 * SoundManager's pool, 27 loads a banner slot (BannerContainer, BannerAd) and 28 an interstitial
 * unit (AdLoadState, InterstitialUnit).
 */
public final class PostedTask implements Runnable {
    public final Object owner;
    public final Object arg;
    public final int kind;
    public final boolean flag;

    public PostedTask(Object owner, Object arg, int kind, boolean flag) {
        this.owner = owner;
        this.arg = arg;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                Toast.makeText(((DrawingContext) owner).context, (String) arg, Toast.LENGTH_SHORT).show();
                return;
            case 16: {
                // The long press owns the gesture from here on; on a past row it copies the whole
                // row into the current one.
                TouchController controller = (TouchController) owner;
                controller.longPressPending.set(true);
                controller.app.playSound(11);
                DrawingContext app = controller.app;
                MastermindGame game = app.game;
                Piece[] row = ((Piece) arg).section.pieces;
                if (((Piece) arg).section.index < game.round) {
                    // The last peg goes in through swapPieces, which checks the full row.
                    for (int i = 0; i < row.length - 1; i++) {
                        game.setCandidate(game.round, i, row[i].getColor());
                    }
                    Piece[] target = app.boardView.getPanelTablero().sections[game.round].childSection.pieces;
                    app.swapPieces(row[row.length - 1], target[row.length - 1]);
                }
                return;
            }
            case 18:
                SoundManager manager = (SoundManager) owner;
                manager.loadSound((SoundEntry) arg);
                manager.pendingLoads.decrementAndGet();
                return;
            case 27:
                // scheduleLoad's checks again, now that the delay is over.
                BannerContainer banners = (BannerContainer) owner;
                BannerAd slot = (BannerAd) arg;
                banners.handler.cancelTask(this);
                if (banners.host.isActive() && !banners.host.context.isFinishing() && slot.content != null && !slot.isReady()) {
                    banners.isLoading = true;
                    ((AdView) slot.content).loadAd(new AdRequest());
                }
                return;
            case 28:
                // scheduleReload's checks again, now that the delay is over.
                AdLoadState loader = (AdLoadState) owner;
                loader.scheduler.cancelTask(this);
                if (loader.owner.areAdsEnabled() && !loader.owner.context.isFinishing()) {
                    loader.load((InterstitialUnit) arg);
                } else {
                    loader.loading = false;
                }
                return;
            default:
        }
    }
}
