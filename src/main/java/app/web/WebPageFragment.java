package app.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.alrizo.cacgo.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Shows the page from the "url" argument in a WebView, with menu actions for text zoom and
 * switching to the page's "y" variant.
 */
public final class WebPageFragment extends Fragment {
    public static final int DEFAULT_VALUE;
    public String url;
    public WebView webViewLower;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments url stays null, and the later not-null checks throw when a page is
            // loaded.
            this.url = arguments.getString("url");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        if (itemId != R.id.language) {
            if (itemId == R.id.zoom_in) {
                WebView webView = this.webViewLower;
                if (webView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webViewLower");
                    throw null;
                }
                WebSettings settings = webView.getSettings();
                Intrinsics.checkNotNullExpressionValue(settings, "webViewLower.settings");
                // Text zoom is a percentage; each tap moves it by 10 points, e.g. 100 to 110.
                settings.setTextZoom(settings.getTextZoom() + 10);
            } else if (itemId == R.id.zoom_out) {
                WebView webView2 = this.webViewLower;
                if (webView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webViewLower");
                    throw null;
                }
                WebSettings settings2 = webView2.getSettings();
                Intrinsics.checkNotNullExpressionValue(settings2, "webViewLower.settings");
                settings2.setTextZoom(settings2.getTextZoom() - 10);
            }
        } else {
            // Switch between the page and its "y" variant
            String str = this.url;
            Intrinsics.checkNotNull(str);
            // A name ending in "y.htm" is the variant, so the "y" is dropped, e.g. "pagey.htm"
            // becomes "page.htm", and "page.htm" becomes "pagey.htm". replace changes every
            // occurrence in the string, not just the ending.
            if (StringsKt.endsWith(str, "y.htm", false)) {
                String str2 = this.url;
                Intrinsics.checkNotNull(str2);
                this.url = StringsKt.replace(str2, "y.htm", ".htm", false);
            } else {
                String str3 = this.url;
                Intrinsics.checkNotNull(str3);
                this.url = StringsKt.replace(str3, ".htm", "y.htm", false);
            }
            WebView webView3 = this.webViewLower;
            if (webView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webViewLower");
                throw null;
            }
            String str4 = this.url;
            Intrinsics.checkNotNull(str4);
            webView3.loadUrl(str4);
        }
        // Returning false leaves the item unconsumed, so other handlers can still receive it.
        return false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.webViewLower);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.webViewLower)");
        (this.webViewLower = (WebView) findViewById).setLongClickable(false);
        WebView webView = this.webViewLower;
        if (webView != null) {
            webView.setOnLongClickListener(NoOpLongClickListener.INSTANCE);
            WebView webView2 = this.webViewLower;
            if (webView2 != null) {
                webView2.setHapticFeedbackEnabled(false);
                WebView webView3 = this.webViewLower;
                if (webView3 != null) {
                    String str = this.url;
                    Intrinsics.checkNotNull(str);
                    // The page loads only once the view exists, and url must already be set from
                    // the arguments.
                    webView3.loadUrl(str);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("webViewLower");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("webViewLower");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("webViewLower");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        menuInflater.inflate(R.menu.action_menu, menu);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_lower_elementary, viewGroup, false);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        return inflate;
    }

    /**
     * Puts url in the arguments so it survives fragment recreation and onCreate can read it back.
     */
    public static final WebPageFragment newInstance(String str) {
        WebPageFragment webPageFragment = new WebPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", str);
        webPageFragment.setArguments(bundle);
        return webPageFragment;
    }
}
