/*
 * Wraps the act_pdf layout, whose RelativeLayout root is the only view it exposes. inflate builds
 * the tree and bind simply casts the root, with no child lookups and so no missing-view error.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class ActPdfBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    private ActPdfBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActPdfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_pdf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActPdfBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so this check turns a null root into a
        // NullPointerException labelled rootView before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException.
        return new ActPdfBinding((RelativeLayout) rootView);
    }
}
