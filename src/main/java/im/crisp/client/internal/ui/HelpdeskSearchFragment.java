/*
 * Shows a full-screen dialog that searches help-desk articles and displays a chosen article in a
 * WebView. Edits to the search field, and the keyboard search action, schedule a search on a Timer
 * 200 ms later and cancel any pending one, so a quick burst of typing sends only its last query to
 * EventManager.searchArticles. Results and suggestions come back through searchListener, which is
 * registered only between onStart and onStop and switches to the UI thread before it touches any
 * view. The screen toggles between a search state and an article state through showSearchResults
 * and openArticle; articleUrl records the one page the WebView may load in place, and every other
 * link goes to an external browser. The public static methods at the end give outside listener
 * classes access to private fields and methods.
 */
package im.crisp.client.internal.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ActionClickListener;
import app.ui.click.ClickDispatcher;
import app.picker.MultiClickListener;
import widget.ImageTintCompat;

import im.crisp.client.R;
import im.crisp.client.internal.content.AnimationContent;
import im.crisp.client.internal.content.FileContent;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.ChatStateEvent;
import im.crisp.client.internal.data.Settings;
import im.crisp.client.internal.manager.EventManager;
import im.crisp.client.internal.helpdesk.ArticleViewHolder;
import im.crisp.client.internal.helpdesk.SearchResultsAdapter;
import im.crisp.client.internal.model.ArticleSearchResults;
import im.crisp.client.internal.model.ChatAction;
import im.crisp.client.internal.model.ChatInfo;
import im.crisp.client.internal.model.ChatSession;
import im.crisp.client.internal.model.ChatStatus;
import im.crisp.client.internal.model.SearchSuggestion;
import im.crisp.client.internal.store.ConversationStore;
import im.crisp.client.internal.media.AppUtils;
import im.crisp.client.internal.media.EmojiUtils;
import im.crisp.client.internal.media.RoundedBackgroundDrawable;
import im.crisp.client.internal.media.StringUtils;
import im.crisp.client.internal.util.ThemeProvider;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class HelpdeskSearchFragment extends DialogFragment implements ArticleViewHolder.ArticleSelectionListener {

    /**
     * Bundle key for the search text; onSaveInstanceState always writes it, using "" when the
     * field has no Editable.
     */
    private static final String SEARCH_QUERY_KEY = "searchQuery";
    /**
     * Bundle key for the open article's URL; null is stored when no article is visible, so the
     * restore step stays on the result list.
     */
    private static final String ARTICLE_URL_KEY = "articleURL";

    /**
     * Loaded into the WebView and stored in articleUrl when leaving an article, so the previous
     * page is no longer shown.
     */
    private static final String BLANK_URL = "about:blank";

    /**
     * Debounce delay between the latest edit and the search request.
     */
    private static final int SEARCH_DELAY_MS = 200;

    private LinearLayout searchBar;
    private AppCompatImageButton searchCloseButton;
    private AppCompatImageView searchIcon;
    private AppCompatImageView searchLoader;
    private AppCompatEditText searchField;
    private AppCompatTextView searchSuggest;

    private FrameLayout articleBar;
    private AppCompatImageButton articleBackButton;
    private AppCompatImageButton articleOpenButton;

    private ObjectAnimator loaderAnimator;
    private RecyclerView searchResults;
    private AppCompatTextView noResultView;
    private SearchResultsAdapter searchAdapter;
    private FrameLayout articleContainer;
    private WebView articleWebView;
    private ProgressBar progressBar;

    private LinearLayout bottomBar;
    private AppCompatImageView bottomBarIcon;
    private AppCompatTextView bottomBarText;

    /**
     * Only a URL that normalizes to this value may load inside the WebView; openArticle sets it
     * and showSearchResults resets it to BLANK_URL.
     */
    private String articleUrl;

    /**
     * The single pending search, replaced on every scheduleSearch call.
     */
    private TimerTask searchTimerTask;
    /**
     * One background timer thread runs every scheduled search; it is cancelled in onDestroy, after
     * which java.util.Timer rejects new tasks with IllegalStateException.
     */
    private final Timer searchTimer = new Timer();
    /**
     * Only the search result and suggestion callbacks do anything; all other events from the
     * shared EventManager are ignored here.
     */
    private final EventManager.EventListener searchListener = new EventManager.EventListener() {
        // An empty article list hides the list and shows the no-result text; otherwise it shows
        // the list and replaces the adapter's items. The loader is stopped in both cases.
        private void updateResults(final ArticleSearchResults searchResults) {
            final List<ArticleSearchResults.Article> articles = searchResults.getArticles();
            if (articles.isEmpty()) {
                HelpdeskSearchFragment.getSearchResults(HelpdeskSearchFragment.this).setVisibility(View.GONE);
                HelpdeskSearchFragment.getNoResultView(HelpdeskSearchFragment.this).setVisibility(View.VISIBLE);
            } else {
                HelpdeskSearchFragment.getNoResultView(HelpdeskSearchFragment.this).setVisibility(View.GONE);
                HelpdeskSearchFragment.getSearchResults(HelpdeskSearchFragment.this).setVisibility(View.VISIBLE);
                HelpdeskSearchFragment.getSearchAdapter(HelpdeskSearchFragment.this).setItems(articles);
            }
            stopSearchLoading(HelpdeskSearchFragment.this);
        }

        private void updateSuggestion(final SearchSuggestion suggestion) {
            HelpdeskSearchFragment.getSearchSuggest(HelpdeskSearchFragment.this).setText(suggestion.getText());
            HelpdeskSearchFragment.stopSearchLoading(HelpdeskSearchFragment.this);
        }

        @Override
        public void onSearchResults(final ArticleSearchResults searchResults) {
            // When the fragment is detached, getActivity returns null and the result is dropped;
            // otherwise the update runs on the UI thread, at once if it is already there.
            final Activity activity = HelpdeskSearchFragment.this.getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> updateResults(searchResults));
            }
        }

        @Override
        public void onSearchSuggestion(final SearchSuggestion suggestion) {
            final Activity activity = HelpdeskSearchFragment.this.getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> updateSuggestion(suggestion));
            }
        }

        // UNUSED EVENTS

        @Override
        public void onChatState(final ChatStateEvent.ChatState chatState) {
            // NO OP
        }

        @Override
        public void onMessage(final ChatMessage message) {
            // NO OP
        }

        @Override
        public void onMessageSent(final ChatMessage message) {
            // NO OP
        }

        @Override
        public void onMessageEdited(final ChatMessage message) {
            // NO OP
        }

        @Override
        public void onMessageDeleted(final ChatMessage message) {
            // NO OP
        }

        @Override
        public void onMessageRead(final ChatMessage message) {
            // NO OP
        }

        @Override
        public void onMessageFailed(final ChatMessage message) {
            // NO OP
        }

        @Override
        public void onFile(final FileContent info) {
            // NO OP
        }

        @Override
        public void onAnimation(final AnimationContent info) {
            // NO OP
        }

        @Override
        public void onActionUpdate(final ChatAction action) {
            // NO OP
        }

        @Override
        public void onSession(final ChatSession session) {
            // NO OP
        }

        @Override
        public void onChatStatus(final ChatStatus status) {
            // NO OP
        }

        @Override
        public void onChatInfo(final ChatInfo chatInfo) {
            // NO OP
        }

        @Override
        public void onEmojiUpdate(final EmojiUtils emojiUtils) {
            // NO OP
        }

        @Override
        public void onReconnecting() {
            // NO OP
        }

        @Override
        public void onRefresh() {
            // NO OP
        }

        @Override
        public void onConnected() {
            // NO OP
        }

        @Override
        public void onDisconnected() {
            // NO OP
        }

        @Override
        public void onError(final Throwable throwable) {
            // NO OP
        }

        @Override
        public void onIds(final List<Long> acknowledgedMessageIds) {
            // NO OP
        }

        @Override
        public void onFlagChanged(final boolean isAutomatedFlagEnabled) {
            // NO OP
        }
    };

    /**
     * Creates the fragment with no arguments; the initial search starts from onCreateView.
     */
    public static HelpdeskSearchFragment newInstance() {
        return new HelpdeskSearchFragment();
    }

    // ArticleSelectionListener:

    @Override
    public void onArticleSelected(final ArticleSearchResults.Article article) {
        // Determine the HelpDesk URL of the selected article:
        final ChatSession session = ConversationStore.getInstance().getSession();
        // Each missing link in the chain, meaning session, site config or base URI, makes the tap
        // do nothing with no feedback.
        if (session == null) {
            return;
        }
        final Settings.SiteConfig siteConfig = session.settings.get(true);
        if (siteConfig == null) {
            return;
        }
        // The article URL is base + "/" + locale + "/article/" + slug; locale "en" and slug
        // "reset" append "/en/article/reset" to the base.
        final Uri baseUri = siteConfig.getBaseUri();
        if (baseUri == null) {
            return;
        }
        // Open it:
        openArticle(baseUri.toString() + "/" + article.getLocale() + "/article/" + article.getSlug());
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog style has to be set in onCreate, before the dialog itself is created.
        setStyle(STYLE_NORMAL, ThemeProvider.getDialogTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Requesting FEATURE_NO_TITLE must happen before any content is set on the window, which
        // is why it comes before inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final View view = inflater.inflate(R.layout.crisp_fragment_dialog_helpdesk, container, false);

        // Retrieve widgets:

        searchBar = view.findViewById(R.id.crisp_helpdesk_search_bar);
        searchCloseButton = view.findViewById(R.id.crisp_helpdesk_search_close);
        searchIcon = view.findViewById(R.id.crisp_helpdesk_search_icon);
        searchLoader = view.findViewById(R.id.crisp_helpdesk_search_loader);
        searchField = view.findViewById(R.id.crisp_helpdesk_search_field);
        searchSuggest = view.findViewById(R.id.crisp_helpdesk_search_suggest);

        articleBar = view.findViewById(R.id.crisp_helpdesk_article_bar);
        articleBackButton = view.findViewById(R.id.crisp_helpdesk_article_back);
        articleOpenButton = view.findViewById(R.id.crisp_helpdesk_article_open);
        searchResults = view.findViewById(R.id.crisp_helpdesk_search_results);
        // The adapter already exists here because onAttach runs before onCreateView.
        searchResults.setAdapter(searchAdapter);
        noResultView = view.findViewById(R.id.crisp_helpdesk_search_noresult);
        articleContainer = view.findViewById(R.id.crisp_helpdesk_article);
        articleWebView = view.findViewById(R.id.crisp_helpdesk_article_content);
        // JavaScript is enabled so that article pages can run their scripts inside the embedded
        // view.
        articleWebView.getSettings().setJavaScriptEnabled(true);
        progressBar = view.findViewById(R.id.crisp_helpdesk_article_progress);

        bottomBar = view.findViewById(R.id.crisp_helpdesk_bottombar);
        bottomBarIcon = view.findViewById(R.id.crisp_helpdesk_bottombar_icon);
        bottomBarText = view.findViewById(R.id.crisp_helpdesk_bottombar_text);
        bottomBarText.setText(StringUtils.formatText(bottomBarText.getText().toString()));

        // A full 0 to 360 turn every second at constant speed, repeating until stopLoading pauses
        // it.
        loaderAnimator = ObjectAnimator.ofFloat(searchLoader, "rotation", 0, 360);
        loaderAnimator.setDuration(1000);
        loaderAnimator.setInterpolator(new LinearInterpolator());
        loaderAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // Initialize:

        applyTheme();
        // Listeners are attached before the state is restored, so setText on the restored query
        // fires afterTextChanged and schedules that search.
        setupListeners();
        // A saved bundle without a query falls back to an empty search; a saved article URL is
        // reopened on top of the restored search.
        if (savedInstanceState != null) {
            final String searchQuery = savedInstanceState.getString(SEARCH_QUERY_KEY);
            if (searchQuery != null) {
                searchField.setText(searchQuery);
            } else {
                scheduleSearch("");
            }
            final String articleUrl = savedInstanceState.getString(ARTICLE_URL_KEY);
            if (articleUrl != null) {
                openArticle(articleUrl);
            }
        } else {
            // On a fresh open an empty query is searched so the list fills before the user types.
            scheduleSearch("");
        }

        return view;
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // Created on each attach, with this fragment as the listener for article taps.
        searchAdapter = new SearchResultsAdapter(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // getUrl reflects the page the WebView currently shows, which can be a page reached after
        // the first article load.
        outState.putString(ARTICLE_URL_KEY, articleContainer.getVisibility() == View.VISIBLE ? articleWebView.getUrl() : null);
        final Editable query = searchField.getText();
        outState.putString(SEARCH_QUERY_KEY, query != null ? query.toString() : "");
    }

    private void applyTheme() {
        // The main theme colour drives the loader background, the open button, the bottom bar text
        // and icon, and the progress tint.
        final int mainColor = ThemeProvider.ThemeData.getThemeColor().getRegular();
        // Background drawables:
        final int buttonBackgroundColor = getResources().getColor(R.color.crisp_helpdesksearch_backbutton_background);
        // The 2 dp corner radius is shared by the open, back and close buttons, and the same
        // drawable instance backs both the back and close buttons.
        final int cornerRadius = AppUtils.dpToPx(2);
        final RoundedBackgroundDrawable drawable = new RoundedBackgroundDrawable(buttonBackgroundColor, cornerRadius);
        final int loaderRadius = AppUtils.dpToPx(26);
        searchLoader.setBackgroundDrawable(new RoundedBackgroundDrawable(mainColor, loaderRadius));
        articleOpenButton.setBackgroundDrawable(new RoundedBackgroundDrawable(mainColor, cornerRadius));
        articleBackButton.setBackgroundDrawable(drawable);
        searchCloseButton.setBackgroundDrawable(drawable);
        // Colors:
        bottomBarText.setTextColor(mainColor);
        // A single empty state set matches every view state, so the bottom bar icon is tinted
        // mainColor whatever its state.
        final ColorStateList colorStateList = new ColorStateList(new int[][]{{}}, new int[]{mainColor});
        ImageTintCompat.setImageTintList(bottomBarIcon, colorStateList);
        // SRC_IN keeps the spinner's shape and replaces its colour with mainColor.
        progressBar.getIndeterminateDrawable().setColorFilter(mainColor, PorterDuff.Mode.SRC_IN);
    }

    private void setupListeners() {
        searchCloseButton.setOnClickListener(new ViewClickHandler(this, 1));
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                // NO OP
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // NO OP
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Every edit, including programmatic setText, restarts the 200 ms debounce with
                // the new text.
                scheduleSearch(s.toString());
            }
        });
        // Returning false from the action handler leaves the keyboard's default handling of the
        // action in place.
        searchField.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(textView, actionId, keyEvent));
        bottomBar.setOnClickListener(new ClickDispatcher(this, 3));
        articleBackButton.setOnClickListener(new ActionClickListener(this, 3));
        articleWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the current article itself. For any other
                // URL, returning true cancels the in-view load and the link opens in an external
                // app instead.
                if (StringUtils.normalize(url).equals(getArticleUrl(HelpdeskSearchFragment.this))) {
                    return false;
                }
                openWebLink(HelpdeskSearchFragment.this, url);
                return true;
            }
        });
    }

    /**
     * Typing "a" then "ab" within 200 ms schedules "a", then cancels it and schedules "ab", so
     * only "ab" is searched. A task that has already started runs to completion.
     */
    private void scheduleSearch(final String query) {
        if (searchTimerTask != null) {
            searchTimerTask.cancel();
            searchTimerTask = null;
        }
        searchTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Enable loaderAnimation:
                final Activity activity = HelpdeskSearchFragment.this.getActivity();
                if (activity != null) {
                    // The task runs on the Timer thread, so the loader is started through the UI
                    // thread rather than touched directly.
                    activity.runOnUiThread(() -> HelpdeskSearchFragment.startSearchLoading(HelpdeskSearchFragment.this));
                }
                // Perform search query:
                EventManager.getInstance().searchArticles(query);
            }
        };
        searchTimer.schedule(searchTimerTask, SEARCH_DELAY_MS);
        // An empty query clears the suggestion at once instead of waiting for a response.
        if (query.isEmpty()) {
            searchSuggest.setText(null);
        }
    }

    private void startLoading() {
        searchIcon.setVisibility(View.GONE);
        searchLoader.setVisibility(View.VISIBLE);
        // After stopLoading pauses the animator, resume continues from the current angle; start is
        // used the first time.
        if (loaderAnimator.isPaused()) {
            loaderAnimator.resume();
        } else {
            loaderAnimator.start();
        }
    }

    private void stopLoading() {
        searchLoader.setVisibility(View.GONE);
        searchIcon.setVisibility(View.VISIBLE);
        // Paused rather than cancelled so the next startLoading can resume the same animator.
        loaderAnimator.pause();
    }

    private void openInBrowser(final String url) {
        final Context context = getActivity();
        if (context != null) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // When no installed app can handle the link, nothing happens, which avoids
            // ActivityNotFoundException from startActivity.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * The view argument is ignored; the signature matches the static onArticleLinkTap forwarder.
     */
    private void onArticleLinkClick(final String url, final View webView) {
        openInBrowser(url);
    }

    private boolean onEditorAction(final TextView v, int actionId, final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            final Editable text = searchField.getText();
            scheduleSearch(text != null ? text.toString() : "");
        }
        // The keyboard search action reuses the same debounce as typing.
        return false;
    }

    private void onCloseClicked(final View v) {
        dismiss();
    }

    /**
     * Contact is opened only when both the activity and a session with a site config exist;
     * otherwise the tap does nothing.
     */
    private void openContactChat(final View v) {
        final FragmentActivity activity = getActivity();
        final ChatSession session = ConversationStore.getInstance().getSession();
        if (activity != null && session != null) {
            final Settings.SiteConfig siteConfig = session.settings.get(true);
            if (siteConfig != null) {
                siteConfig.open(activity);
            }
        }
    }

    private void showSearchResults() {
        articleBar.setVisibility(View.GONE);
        searchBar.setVisibility(View.VISIBLE);
        articleContainer.setVisibility(View.GONE);
        // Resetting articleUrl and loading the blank page stops the old article; the history is
        // cleared so the next article does not inherit back entries.
        articleUrl = BLANK_URL;
        articleWebView.loadUrl(BLANK_URL);
        articleWebView.clearHistory();
        searchResults.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
    }

    private void onBackClick(final View v) {
        showSearchResults();
    }

    private void openArticle(final String url) {
        searchBar.setVisibility(View.GONE);
        articleBar.setVisibility(View.VISIBLE);
        searchResults.setVisibility(View.GONE);
        articleContainer.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.GONE);
        articleUrl = url;
        articleWebView.loadUrl(url);
        // A new listener bound to this URL replaces the previous one each time an article opens.
        articleOpenButton.setOnClickListener(new MultiClickListener(this, url, 1));
    }

    // CALLBACK EXTRACTORS:

    public static void stopSearchLoading(final HelpdeskSearchFragment fragment) {
        fragment.stopLoading();
    }

    /**
     * Like the other static forwarders below, this only delegates to the private member of the
     * given fragment.
     */
    public static void startSearchLoading(final HelpdeskSearchFragment fragment) {
        fragment.startLoading();
    }

    /**
     * Goes through the same debounce and cancellation as typed input.
     */
    public static void triggerSearch(final HelpdeskSearchFragment fragment, final String query) {
        fragment.scheduleSearch(query);
    }

    public static AppCompatTextView getSearchSuggest(final HelpdeskSearchFragment fragment) {
        return fragment.searchSuggest;
    }

    public static void onBackButtonTapped(final HelpdeskSearchFragment fragment, final View view) {
        fragment.onBackClick(view);
    }

    /**
     * Read by the WebView client to decide which URLs load in place.
     */
    public static String getArticleUrl(final HelpdeskSearchFragment fragment) {
        return fragment.articleUrl;
    }

    public static void onContactClick(final HelpdeskSearchFragment fragment, final View view) {
        fragment.openContactChat(view);
    }

    public static void onCloseTap(final HelpdeskSearchFragment fragment, final View view) {
        fragment.onCloseClicked(view);
    }

    public static void openWebLink(final HelpdeskSearchFragment fragment, final String url) {
        fragment.openInBrowser(url);
    }

    public static void onArticleLinkTap(final HelpdeskSearchFragment fragment, final String url, final View view) {
        fragment.onArticleLinkClick(url, view);
    }

    public static RecyclerView getSearchResults(final HelpdeskSearchFragment fragment) {
        return fragment.searchResults;
    }

    public static AppCompatTextView getNoResultView(final HelpdeskSearchFragment fragment) {
        return fragment.noResultView;
    }

    public static SearchResultsAdapter getSearchAdapter(final HelpdeskSearchFragment fragment) {
        return fragment.searchAdapter;
    }

    public static ProgressBar getProgressBar(final HelpdeskSearchFragment fragment) {
        return fragment.progressBar;
    }

    @Override
    public void onStart() {
        // The listener is registered after super.onStart and unregistered in onStop, so it is
        // registered only while the fragment is started.
        super.onStart();

        // Listen to events:
        EventManager.getInstance().register(searchListener);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stop listening to events:
        EventManager.getInstance().unregister(searchListener);
    }

    @Override
    public void onDestroy() {
        // Cancelling discards any pending search and ends the timer thread before the fragment is
        // torn down.
        searchTimer.cancel();
        super.onDestroy();
    }
}
