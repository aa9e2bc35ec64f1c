/*
 * Covers its content children with one of three full-size status views: loading, empty or error.
 * Each view is inflated on first use and added on top of the children. showStatus picks the view
 * for a status, sets the empty or error text, and hides the other status views that already exist.
 * STATUS_CONTENT, or any other code, shows none of them, so the content shows through. The retry
 * actions are read only when a button is tapped, but the empty button's visibility is fixed when
 * the empty view is first created.
 */
package com.norretra.yxyap.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norretra.yxyap.R;

import kotlin.jvm.functions.Function0;

/**
 * Shows its own children (the content), or covers them with one opaque full-size status view:
 * loading, empty, or error with a retry button. The content's own visibility is left to the
 * screen. The empty view's button shows only when an empty-retry action is set.
 */
public class MultipleStatusView extends FrameLayout {
    /**
     * These are the codes for showStatus; only 1 to 3 have a view of their own.
     */
    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;

    private View loadingView;
    private View emptyView;
    private View errorView;
    /**
     * These actions come from Kotlin lambdas, such as the reload set by ListScreenActivity;
     * whatever they return is ignored.
     */
    private Function0<?> onRetry;
    private Function0<?> onEmptyRetry;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(Function0<?> listener) {
        onRetry = listener;
    }

    /**
     * This must be set before the first empty status is shown, or the empty view's button stays
     * hidden.
     */
    public void setOnEmptyRetryClickListener(Function0<?> listener) {
        onEmptyRetry = listener;
    }

    public void showContent() {
        showStatus(STATUS_CONTENT, null);
    }

    public void showLoading() {
        showStatus(STATUS_LOADING, null);
    }

    public void showEmpty() {
        showStatus(STATUS_EMPTY, null);
    }

    public void showError() {
        showStatus(STATUS_ERROR, null);
    }

    /** Shows the given status; msg, when not null, replaces the empty or error text. */
    public void showStatus(int status, String msg) {
        // shown stays null for STATUS_CONTENT or an unknown code, so every existing status view
        // gets hidden.
        View shown = null;
        if (status == STATUS_LOADING) {
            if (loadingView == null) {
                loadingView = addStatusView(R.layout.vm_status_loading);
            }
            shown = loadingView;
        } else if (status == STATUS_EMPTY) {
            if (emptyView == null) {
                emptyView = addStatusView(R.layout.vm_status_empty);
                View button = emptyView.findViewById(R.id.vm_status_empty_retry);
                button.setVisibility(onEmptyRetry != null ? VISIBLE : GONE);
                button.setOnClickListener(v -> {
                    if (onEmptyRetry != null) onEmptyRetry.invoke();
                });
            }
            ((TextView) emptyView.findViewById(R.id.vm_status_text))
                    .setText(msg != null ? msg : getContext().getString(R.string.vm_status_empty));
            // The text above is set on every call, so when msg is null a message from an earlier
            // call gives way to the default text.
            shown = emptyView;
        } else if (status == STATUS_ERROR) {
            if (errorView == null) {
                errorView = addStatusView(R.layout.vm_status_error);
                errorView.findViewById(R.id.vm_status_retry).setOnClickListener(v -> {
                    if (onRetry != null) onRetry.invoke();
                });
            }
            ((TextView) errorView.findViewById(R.id.vm_status_text))
                    .setText(msg != null ? msg : getContext().getString(R.string.vm_status_error));
            shown = errorView;
        }
        // Only status views that have been inflated are touched; the content children keep
        // whatever visibility the screen gave them.
        for (View view : new View[]{loadingView, emptyView, errorView}) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : GONE);
            }
        }
    }

    private View addStatusView(int layoutId) {
        // The view is inflated against this layout but not attached, then added last with
        // MATCH_PARENT on both sides. Being added last, it draws above the content and covers the
        // whole view.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }
}
