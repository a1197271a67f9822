/*
 * Inflates the market screen menu and handles its three items inside onMenuItemSelected. The view
 * field is used to find the drawer widgets, and the fragment supplies resources, navigation, the
 * child fragment manager and the activity. The share branch runs step by step on the calling
 * thread. It draws a banner bitmap, captures the activity content view, paints the banner over the
 * capture's bottom, and saves the result. It then opens ShareImageFragment with the saved Uri or
 * shows a snackbar, and logs an analytics event either way.
 */
package app.market.coroutines;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextPaint;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MenuProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dimens.DimensionsKt;
import app.ext.FragmentKt;
import app.di3.AppUrls;
import barcode.QrDataKt;
import app.market.QrCodeEncoder;
import app.util.AppHelpers;
import bundles.BundleUtils;
import app.widget.SnackbarHelper;

import com.exbito.app.R;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.nordadex.stadroid.market.ShareImageFragment;
import io.nordadex.stadroid.market.presentation.MarketFragment;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Menu options of the market screen.
 *
 * The options toggle the market chooser drawer, open the tutorial link or share a screenshot.
 * The shared screenshot gets a banner with a QR code, the app icon and some texts drawn over its bottom.
 */
public final class MarketMenuProvider implements MenuProvider {

    /**
     * Must contain R.id.drawer_layout and R.id.navigation_view; both are looked up again on each
     * choose-market tap.
     */
    public final View view;
    public final MarketFragment fragment;

    public MarketMenuProvider(View view, MarketFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.menu_market, menu);
    }

    @Override
    public void onPrepareMenu(Menu menu) {

    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // Returns true for the three handled ids and false for any other, so the item is left to
        // other handlers.
        switch (menuItem.getItemId()) {
            case R.id.action_choose_market:
                // Toggles the drawer: closes it when open, otherwise opens it on the navigation
                // view.
                if (((DrawerLayout) view.findViewById(R.id.drawer_layout)).isOpen())
                    ((DrawerLayout) view.findViewById(R.id.drawer_layout)).close();
                else
                    ((DrawerLayout) view.findViewById(R.id.drawer_layout))
                            .openDrawer(((NavigationView) view.findViewById(R.id.navigation_view)));
                break;
            case R.id.action_tutorial_link:
                FragmentKt.openCustomTabFromFragment(fragment, AppUrls.BUY_SELL_BLOG_PATH);
                break;
            case R.id.action_share:
                Fragment host = fragment;
                // requireView throws IllegalStateException when the fragment has no view, so
                // sharing stops before anything is drawn.
                Intrinsics.checkNotNullExpressionValue(host.requireView(), "requireView()");

                TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                titlePaint.density = host.getResources().getDisplayMetrics().density;
                titlePaint.setTypeface(ResourcesCompat.getFont(host.requireContext(), R.font.sans_main_bold));
                titlePaint.setTextSize(DimensionsKt.dpToPx(host, 14));
                titlePaint.setColor(ContextCompat.getColor(host.requireContext(), R.color.text_primary));
                // The copy keeps the title paint's anti-aliasing and density; only typeface, size
                // and colour are replaced.
                Paint subtitlePaint = new TextPaint(titlePaint);
                subtitlePaint.setTypeface(ResourcesCompat.getFont(host.requireContext(), R.font.sans_main_med));
                subtitlePaint.setTextSize(DimensionsKt.dpToPx(host, 12));
                subtitlePaint.setColor(ContextCompat.getColor(host.requireContext(), R.color.text_secondary));

                // Banner with the store QR code, the launcher icon and the share texts
                int bannerHeight = DimensionsKt.dpToPx(host, 136);
                // The banner is as wide as the display, and its height is fixed at 136 dp.
                int widthPixels = host.getResources().getDisplayMetrics().widthPixels;
                Bitmap banner = Bitmap.createBitmap(widthPixels, bannerHeight, Bitmap.Config.ARGB_8888);
                Canvas bannerCanvas = new Canvas(banner);
                QrCodeEncoder qrGenerator = QrCodeEncoder.INSTANCE;
                Context context = host.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Bitmap qrCode = qrGenerator.encode(QrDataKt.buildQrData(context,
                        "market://details?id=" + host.requireContext().getPackageName())).getBitmap();
                Intrinsics.checkNotNull(qrCode);
                Drawable launcherIcon = ContextCompat.getDrawable(host.requireContext(), R.mipmap.ic_launcher);
                Bitmap logo = null;
                if (launcherIcon != null) {
                    logo = AppHelpers.toBitmap(launcherIcon, DimensionsKt.dpToPx(host, 50),
                            DimensionsKt.dpToPx(host, 50), null);
                }
                // When the launcher drawable is missing, logo stays null and this check throws, so
                // sharing needs that icon.
                Intrinsics.checkNotNull(logo);
                bannerCanvas.drawColor(ContextCompat.getColor(host.requireContext(), R.color.app_foreground));
                // The QR code is scaled into the square from 8 dp to 128 dp, leaving 8 dp above
                // and below inside the 136 dp banner (8 + 120 + 8).
                bannerCanvas.drawBitmap(qrCode, null,
                        new RectF(DimensionsKt.dpToPx(host, 8), DimensionsKt.dpToPx(host, 8),
                                DimensionsKt.dpToPx(host, 128), DimensionsKt.dpToPx(host, 128)), null);
                // The logo is right-aligned with a 16 dp margin and centred vertically by integer
                // division; for example, a 272 px banner and a 100 px logo give a top of 136 - 50
                // = 86.
                float logoLeft = widthPixels - logo.getWidth() - DimensionsKt.dpToPx(host, 16);
                float logoTop = bannerHeight / 2 - logo.getHeight() / 2;
                bannerCanvas.drawBitmap(logo, logoLeft, logoTop, null);

                String titleFormat = host.getString(R.string.share_market_screenshot_title);
                Intrinsics.checkNotNullExpressionValue(titleFormat, "getString(R.string.share_market_screenshot_title)");
                String title = String.format(titleFormat,
                        Arrays.copyOf(new Object[]{host.getString(R.string.brand_name)}, 1));
                Intrinsics.checkNotNullExpressionValue(title, "format(this, *args)");
                String subtitleFormat = host.getString(R.string.share_market_screenshot_subtitle);
                Intrinsics.checkNotNullExpressionValue(subtitleFormat, "getString(R.string.share\u2026rket_screenshot_subtitle)");
                String subtitle = String.format(subtitleFormat,
                        Arrays.copyOf(new Object[]{host.getString(R.string.brand_name)}, 1));
                Intrinsics.checkNotNullExpressionValue(subtitle, "format(this, *args)");

                // Each text is measured on its own so that both lines end 8 dp left of the logo,
                // right-aligned.
                float titleLeft = logoLeft - DimensionsKt.dpToPx(host, 8) - titlePaint.measureText(title);
                float subtitleLeft = logoLeft - DimensionsKt.dpToPx(host, 8) - subtitlePaint.measureText(subtitle);
                // The title's line height is used for both lines: the title baseline sits one line
                // below the logo's top, and the subtitle baseline one line lower.
                float lineHeight = titlePaint.getFontMetrics().descent - titlePaint.getFontMetrics().ascent;
                float titleBaseline = logoTop + lineHeight;
                bannerCanvas.drawText(title, titleLeft, titleBaseline, titlePaint);
                bannerCanvas.drawText(subtitle, subtitleLeft, titleBaseline + lineHeight, subtitlePaint);
                Intrinsics.checkNotNullExpressionValue(banner, "output");

                // Screenshot of the screen with the banner drawn over its bottom
                View content = host.requireActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                Intrinsics.checkNotNullExpressionValue(content, "requireActivity().window\u2026yId(android.R.id.content)");
                // drawToBitmap captures the content view as currently drawn and throws if the view
                // has not been laid out.
                Bitmap screenshot = androidx.core.view.ViewKt.drawToBitmap(content, Bitmap.Config.ARGB_8888);
                int height = screenshot.getHeight();
                Bitmap output = Bitmap.createBitmap(screenshot.getWidth(), height, Bitmap.Config.ARGB_8888);
                Canvas outputCanvas = new Canvas(output);
                outputCanvas.drawBitmap(screenshot, 0.0F, 0.0F, null);
                // The banner covers the bottom bannerHeight pixels of the capture instead of
                // extending it, so the output keeps the screenshot's size.
                outputCanvas.drawBitmap(banner, 0.0F, screenshot.getHeight() - banner.getHeight(), null);

                Context mContext = host.requireContext();
                Intrinsics.checkNotNullExpressionValue(mContext, "requireContext()");
                Intrinsics.checkNotNullExpressionValue(output, "output");
                // A null Uri means the image was not saved, which leads to the retry snackbar
                // below.
                Uri imageUri = app.ext.ImageSaverKt.saveImage(mContext, output, null);
                if (imageUri != null) {
                    String uri = imageUri.toString();

                    Intrinsics.checkNotNullExpressionValue(uri, "imageUri.toString()");

                    ShareImageFragment viewer = new ShareImageFragment();
                    // The viewer gets the saved image's Uri string and a flag that enables saving.
                    viewer.setArguments(BundleUtils.bundleOf(new Pair<>("IMAGE_ADDRESS", uri),
                            new Pair<>("show_save", Boolean.TRUE)));

                    viewer.show(host.getChildFragmentManager(), "ImageViewer");
                } else {
                    View root = host.requireView();
                    SnackbarHelper.showMessage(root, "requireView()", R.string.problem_occurred_try_again_toast, root);
                }

                // The event is logged whether or not saving succeeded.
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                FirebaseAnalytics.getInstance(activity).logEvent("market_share", BundleUtils.emptyBundle());

                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onMenuClosed(Menu menu) {

    }

}
