package timer.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galdevik.timer.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ads2.BannerAds;

/**
 * The exit sheet shown on Back in the main window: the exit banner loaded by BannerAds.Loader and
 * an exit button. Closing the sheet any other way keeps the app open.
 */
public class SettingsDialog extends BottomSheetDialogFragment {
    public DismissListener listener;

    public interface DismissListener {
        void handleExitChoice(boolean exit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sair_app, container, false);
        AdView banner = BannerAds.Loader.getBanner();
        if (banner != null) {
            if (banner.getParent() != null) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            ((FrameLayout) view.findViewById(R.id.frameLayout_banner_sair)).addView(banner);
        }
        view.findViewById(R.id.button_sair).setOnClickListener(new DismissClickListener(this));
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.handleExitChoice(false);
        }
    }
}
