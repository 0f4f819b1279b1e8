package com.norvania.comic.fragments.others;

import android.webkit.WebView;

import com.norvania.comic.R;
import com.norvania.comic.fragments.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * A web page under a toolbar: args "title" and "action_url". Create it through
 * WebViewFragment_.builder() so its views get bound.
 */
@EFragment(R.layout.fragment_web_view)
public class WebViewFragment extends BaseFragment {
    @ViewById(R.id.web_view)
    WebView webView;

    @AfterViews
    void initViews() {
        toolbarTitle.setText(getArguments().getString("title"));
        webView.loadUrl(getArguments().getString("action_url"));
    }
}
