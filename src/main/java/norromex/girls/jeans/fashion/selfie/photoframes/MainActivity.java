/*
 * Launch screen with a blinking instruction line, a bottom banner ad and a button that leads to
 * EditorActivity. onCreate starts the banner load, one interstitial load and the blink loop.
 * Tapping the button bounces it, then 300 ms later calls GoToNextScreen. That method either shows
 * the held interstitial or opens the editor, and the ad callbacks finish the navigation. The blink
 * runnables run on blinkHandler, which onDestroy clears.
 */
package norromex.girls.jeans.fashion.selfie.photoframes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import norromex.girls.jeans.fashion.selfie.photoframes.databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {

    ActivityMainBinding binding;
    private InterstitialAd mInterstitialAd;
    /**
     * One shared handler for the blink loop, so onDestroy can cancel every pending blink runnable
     * through it.
     */
    private final Handler blinkHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.getImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.getImageButton.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.bounce));
                // The 300 ms delay lets the bounce animation play before the ad or the editor
                // covers the screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GoToNextScreen();
                    }
                }, 300);
            }
        });

        RequestBottomBanner();
        RequestIntAD();
        BlinkIntroText();
    }

    @Override
    protected void onDestroy() {
        // A null token removes all pending runnables on this handler, ending the self-rescheduling
        // blink loop so it no longer touches binding once the screen is gone.
        blinkHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Alternates the instruction text between 1000 ms visible and 200 ms hidden, rescheduling
     * itself after each switch until the screen is destroyed.
     */
    private void BlinkIntroText(){
        // Each call posts exactly one runnable, and that runnable calls back here, so only one
        // blink step is pending at a time.
        if(binding.instructionText.getVisibility() == View.VISIBLE){
            blinkHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.instructionText.setVisibility(View.INVISIBLE);
                    BlinkIntroText();
                }
            }, 1000);
        }
        else{
            blinkHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.instructionText.setVisibility(View.VISIBLE);
                    BlinkIntroText();
                }
            }, 200);
        }
    }


    private void RequestIntAD(){

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous. Until onAdLoaded runs, mInterstitialAd stays null and a tap
        // goes straight to the editor.
        InterstitialAd.load(this, getString(R.string.interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        GoToNextScreen();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Clearing the field before navigating stops GoToNextScreen from trying to
                        // show the same failed ad again.
                        mInterstitialAd = null;
                        GoToNextScreen();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The ad is dropped once shown, and only one load is made in onCreate, so
                        // after this every tap opens the editor directly.
                        mInterstitialAd = null;
                    }
                });


            }
        });
    }

    private void RequestBottomBanner(){
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
    }

    /**
     * Shows the ad if one is held. Otherwise opens the editor. After an ad, navigation happens in
     * the dismiss callback, or in the failure callback if the ad cannot show.
     */
    private void GoToNextScreen(){
        if(mInterstitialAd != null){
            mInterstitialAd.show(MainActivity.this);
        }
        else{
            Intent intent = new Intent(MainActivity.this, EditorActivity.class);
            startActivity(intent);
        }

    }

}
