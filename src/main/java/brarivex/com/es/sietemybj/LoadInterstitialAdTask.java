/*
 * Builds and asynchronously requests an interstitial ad for the final screen, storing it on the
 * activity. The ad unit id comes from resources, and any exception is ignored, which leaves
 * interstitialAd unset or unloaded.
 */
package brarivex.com.es.sietemybj;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class LoadInterstitialAdTask implements Runnable {

    final VentanaFinalBj activity;

    LoadInterstitialAdTask(final VentanaFinalBj vfb){
        activity = vfb;
    }

    @Override
    public void run() {
        try {
            // Crea el intersticial.
            activity.interstitialAd = new InterstitialAd(activity.getApplicationContext());
            activity.interstitialAd.setAdUnitId(activity.getString(R.string.admob_unit_id));

            // Crear la solicitud de anuncio para el intersticial
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("36CB6482BE38A289B6E76902BE658A75")
                    .addTestDevice("2C44817C7E40381128F8D0482CC92A1C")
                    .addTestDevice("99FBD15FE722664A89305352456C68A7")
                    .addTestDevice("1E1E00CCA60E68BD2C74D4C1A262CAAA")
                    .addTestDevice("387305D1A6DD53FF33D300D566AB1072")
                    .addTestDevice("FB9BA2EF40DA71899A5FEF5D51E1A03D")
                    .addTestDevice("7981F40137D62450594708811F2232F5")
                    .addTestDevice("EFCD1FCA07C6BB2F4E9E75A33314293A")
                    .addTestDevice("025311E9AFA17A07C430DDE7EA7AA83B")
                    .addTestDevice("B9BF4D71BFB16709513909A51FC04E4F")
                    .build();
            // Pedir a AdMob el anuncio interstitial.
            activity.interstitialAd.loadAd(adRequest);
        } catch (Exception ignored) {
        }
    }
}
