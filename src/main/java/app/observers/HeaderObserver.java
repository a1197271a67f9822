/*
 * Renders the dashboard header from observed values. With kind 0 it receives the signed-in User
 * and, in order, wires the verification hint clicks, picks which configured banners to show, fills
 * in the tier label and icon, and sets the verification icon and text from the user's state. Any
 * other kind receives a String and puts it straight into the total balance text. Every step works
 * through the fragment given to the constructor: it reads the view model's preferences and the
 * user settings and looks up views by id, so those views must exist when a value arrives. A null
 * User changes nothing.
 */
package app.observers;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import app.util.AndroidUtils;
import app.listeners.ClickHandler;
import app.liveness.DispatchingClickListener;
import app.banking.ui.StringUtilsKt;
import app.ui3.BindingAdaptersKt;

import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.main.data.AppsBannersConfig;
import io.nordadex.stadroid.main.data.BannerActionTextModel;
import io.nordadex.stadroid.profile.data.model.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.stream.Collectors;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

/**
 * kind selects the branch of onChanged and fixes the type the emitted object is cast to: User for
 * 0, String for anything else.
 */
public final class HeaderObserver implements Observer {
    public final int kind;
    public final DashboardHeaderFragment fragment;

    public HeaderObserver(DashboardHeaderFragment dashboardHeaderFragment, int kind) {
        this.kind = kind;
        this.fragment = dashboardHeaderFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                DashboardHeaderFragment dashboardHeaderFragment = this.fragment;
                User it = (User) obj;
                Intrinsics.checkNotNullParameter(dashboardHeaderFragment, "this$0");
                if (it != null) {
                    //handling user top message hints
                    if (dashboardHeaderFragment.getDashboardViewModel().preferences.sharedPreferences.getBoolean("showMessage", true)) {
                        ((ImageView) dashboardHeaderFragment.findCachedView(R.id.img_verification_close)).setOnClickListener(new ClickHandler(dashboardHeaderFragment, 2));
                        ((MaterialTextView) dashboardHeaderFragment.findCachedView(R.id.text_complete_verification)).setOnClickListener(new DispatchingClickListener(dashboardHeaderFragment, 5));
                    }

                    //handling app_banners_configs
                    Collection collection = dashboardHeaderFragment.getUserSettings().getAppsBannersConfig();
                    // Banners are considered only if the settings hold a non-empty config list.
                    // That list is then narrowed by AndroidUtils.filterBanners, which is called
                    // with the user and the "dashboard" key.
                    if (collection != null && !collection.isEmpty()) {
                        Collection list = AndroidUtils.filterBanners(dashboardHeaderFragment, dashboardHeaderFragment.getUserSettings().getAppsBannersConfig(), it, "dashboard");
                        List<AppsBannersConfig> tmp = (ArrayList<AppsBannersConfig>) list;
                        if (!tmp.isEmpty()) {
                            Iterator iterator2 = list.iterator();
                            if (!iterator2.hasNext()) {
                                throw new NoSuchElementException();
                            }
                            // Finds the entry with the smallest priority number in one linear
                            // scan. The strict greater-than test keeps the first of several equal
                            // minima, so priorities 3, 1, 2, 1 select the entry at index 1.
                            Object minItem = iterator2.next();
                            if (iterator2.hasNext()) {
                                int minPriority = ((AppsBannersConfig) minItem).getPriority();
                                do {
                                    Object e = iterator2.next();
                                    int firstPriority = ((AppsBannersConfig) e).getPriority();
                                    if (minPriority > firstPriority) {
                                        minItem = e;
                                        minPriority = firstPriority;
                                    }
                                } while (iterator2.hasNext());
                            }
                            AppsBannersConfig minPriorityItem = (AppsBannersConfig) minItem;
                            AppsBannersConfig appsBannersConfig = minPriorityItem;
                            // keep every banner that shares the lowest priority
                            List<AppsBannersConfig> matching = tmp.stream().filter(item -> Intrinsics.areEqual(
                                    appsBannersConfig != null ? Integer.valueOf(appsBannersConfig.getPriority()) : null,
                                    item != null ? Integer.valueOf(item.getPriority()) : null
                            )).collect(Collectors.toList());
                            // With priorities 3, 1, 2, 1 this list holds both priority-1 entries;
                            // with 2 and 5 it holds only the first. Comparing boxed priorities
                            // with areEqual means a null item yields null and never matches a real
                            // priority.
                            List<AppsBannersConfig> list2 = matching;
                            if (!list2.isEmpty()) {
                                // A single winner is shown directly, with one exception: a banner
                                // whose cta Android link is "submitEmail" is shown only while the
                                // user's email is unverified. A banner with no cta or no link
                                // takes the else path and is shown.
                                if (list2.size() == 1) {
                                    AppsBannersConfig appsBannersConfig2;
                                    BannerActionTextModel actionText;
                                    String android_link = (appsBannersConfig2 = (AppsBannersConfig) kotlin.collections.CollectionsKt.getOrNull(list2, 0)) != null && (actionText = appsBannersConfig2.getCta()) != null ? actionText.getAndroidLink() : null;
                                    if (android_link != null && Intrinsics.areEqual(android_link, "submitEmail")) {
                                        if (!it.isEmailVerified()) {
                                            dashboardHeaderFragment.showDashboardBanner((AppsBannersConfig) kotlin.collections.CollectionsKt.getOrNull(list2, 0));
                                        }
                                    } else {
                                        dashboardHeaderFragment.showDashboardBanner((AppsBannersConfig) kotlin.collections.CollectionsKt.getOrNull(list2, 0));
                                    }
                                }

                                // Two or more tied banners go, together with the fragment and the
                                // user, to BannerTimerCoroutine on the fragment's lifecycle scope.
                                // That scope cancels the coroutine when the fragment's lifecycle
                                // is destroyed.
                                if (list2.size() > 1) {
                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(dashboardHeaderFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BannerTimerCoroutine(list2, dashboardHeaderFragment, it, null));
                                }
                            }
                        }
                    }

                    String tierName;
                    // The tier block runs only when the user has a tier name. It hides the level
                    // loading dots, sets the level text from getTierLevelName, shows both level
                    // views and then picks the icon.
                    if ((tierName = it.getTierName()) != null) {
                        DilatingDotsProgressBar levelLoadingView = (DilatingDotsProgressBar) dashboardHeaderFragment.findCachedView(R.id.levelLoadingView);
                        Intrinsics.checkNotNullExpressionValue(levelLoadingView, "levelLoadingView");
                        BindingAdaptersKt.setLoading(levelLoadingView, false);
                        String string = dashboardHeaderFragment.getString(R.string.level, StringUtilsKt.getTierLevelName(tierName));
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.level, it.localizedTierName())");
                        ((MaterialTextView) dashboardHeaderFragment.findCachedView(R.id.userLevel)).setText(string);
                        MaterialTextView userLevelLabel = (MaterialTextView) dashboardHeaderFragment.findCachedView(R.id.userLevelLabel);
                        Intrinsics.checkNotNullExpressionValue(userLevelLabel, "userLevelLabel");
                        userLevelLabel.setVisibility(View.VISIBLE);
                        MaterialTextView userLevel = (MaterialTextView) dashboardHeaderFragment.findCachedView(R.id.userLevel);
                        Intrinsics.checkNotNullExpressionValue(userLevel, "userLevel");
                        userLevel.setVisibility(View.VISIBLE);
                        AppCompatImageView imageView = (AppCompatImageView) dashboardHeaderFragment.findCachedView(R.id.userLevelIcon);
                        int iconRes;
                        // Maps the raw tier string to an icon. The plain and "star-" forms of one,
                        // two and three share an icon, and any unlisted tier falls back to the
                        // same bronze icon as "default".
                        switch (tierName) {
                            case "vip":
                                iconRes = R.drawable.vip_icon;
                                break;
                            case "native":
                                iconRes = R.drawable.native_icon;
                                break;
                            case "one":
                            case "star-one":
                                iconRes = R.drawable.silver_icon;
                                break;
                            case "two":
                            case "star-two":
                                iconRes = R.drawable.gold_icon;
                                break;
                            case "three":
                            case "star-three":
                                iconRes = R.drawable.platinum_icon;
                                break;
                            case "vid":
                                iconRes = R.drawable.zero_icon;
                                break;
                            case "vip-one":
                                iconRes = R.drawable.ruby_icon;
                                break;
                            case "default":
                                iconRes = R.drawable.bronze_icon;
                                break;
                            case "vip-two":
                                iconRes = R.drawable.emerald_icon;
                                break;
                            case "vip-three":
                                iconRes = R.drawable.diamond_icon;
                                break;
                            default:
                                iconRes = R.drawable.bronze_icon;
                        }
                        imageView.setBackgroundResource(iconRes);
                        Objects.requireNonNull(dashboardHeaderFragment.getDashboardViewModel());
                    }

                    Number state;
                    // The verification block needs a non-null state. intValue drops any fraction,
                    // so 7.9 is treated as 7.
                    if ((state = it.getState()) != null) {
                        int state_;
                        state_ = state.intValue();
                        ImageView verificationIcon = (ImageView) dashboardHeaderFragment.findCachedView(R.id.verificationIcon);
                        int iconRes;
                        // States 4 to 6 give the basic icon, 7 gives advanced and 8 gives advanced
                        // plus. Every other value, including negatives and anything above 8, gives
                        // the no-verification icon.
                        switch (state_) {
                            case 4:
                            case 5:
                            case 6:
                                iconRes = R.drawable.basic_verification;
                                break;
                            case 7:
                                iconRes = R.drawable.advance_verification;
                                break;
                            case 8:
                                iconRes = R.drawable.advance_plus_verification;
                                break;
                            default:
                                iconRes = R.drawable.no_verification;
                                break;
                        }
                        verificationIcon.setBackgroundResource(iconRes);
                        DilatingDotsProgressBar verificationLoading = (DilatingDotsProgressBar) dashboardHeaderFragment.findCachedView(R.id.verificationLoading);
                        Intrinsics.checkNotNullExpressionValue(verificationLoading, "verificationLoading");
                        BindingAdaptersKt.setLoading(verificationLoading, false);
                        MaterialTextView labelAuthentication = (MaterialTextView) dashboardHeaderFragment.findCachedView(R.id.labelAuthentication);
                        Intrinsics.checkNotNullExpressionValue(labelAuthentication, "labelAuthentication");
                        // 8 and 0 are View.GONE and View.VISIBLE, so the label is hidden below
                        // state 4 and shown from 4 upward. A state such as 9 therefore shows the
                        // label beside the no-verification icon and text.
                        labelAuthentication.setVisibility(state_ < 4 ? 8 : 0);
                        // The text follows the same mapping as the icon: for example, state 5
                        // gives basic_level, 8 gives advance_plus_level and 3 gives
                        // no_verification_level.
                        MaterialTextView verification = (MaterialTextView) dashboardHeaderFragment.findCachedView(R.id.verification);
                        Intrinsics.checkNotNullExpressionValue(verification, "verification");
                        verification.setVisibility(View.VISIBLE);
                        ((MaterialTextView) dashboardHeaderFragment.findCachedView(R.id.verification)).setText(dashboardHeaderFragment.getString(
                                state_ == 4 ? R.string.basic_level : state_ == 5 ? R.string.basic_level : state_ == 6 ? R.string.basic_level : state_ == 7 ? R.string.advance_level : state_ == 8 ? R.string.advance_plus_level : R.string.no_verification_level
                        ));
                    }
                }
                return;
            }
            default: {
                DashboardHeaderFragment dashboardHeaderFragment = this.fragment;
                // This branch only casts: the string is set on total_balance_primary_crypto
                // exactly as emitted, with no formatting.
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(dashboardHeaderFragment, "this$0");
                ((MaterialTextView) dashboardHeaderFragment.findCachedView(R.id.total_balance_primary_crypto)).setText(it);
                return;
            }
        }
    }

}
