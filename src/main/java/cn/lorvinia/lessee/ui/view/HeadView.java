/*
 * Header bar that inflates its own layout and keeps references to a title, a search button, a
 * network-error strip and a two-tab switcher. Callers set the title, attach click listeners, and
 * show or hide the error strip and the tab row. setSeleted colors the tab texts and underlines to
 * mark the active tab. Every lookup happens once in init, so each setter assumes the inflated
 * layout contains the matching ids.
 */
package cn.lorvinia.lessee.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorvinia.lessee.R;

public class HeadView extends LinearLayout {

    /**
     * Public so callers can reach the outer container of the inflated layout directly.
     */
    public View mRootView;
    private Context mContext;
    private TextView mTitleTv;
    private View mSearchBtn;
    private View mNetErrorLay;
    private TextView normal_txt;
    private TextView bespeak_txt;
    private View table_lay;
    private View normal_btn;
    private View normal_divide;
    private View bespeak_btn;
    private View bespeak_divide;

    public HeadView(Context context) {
        super(context);
        this.mContext = context;
        init(context);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(context);

    }

    private void init(Context context) {

        // Inflating with this view as the root attaches the layout's views as its children, which
        // is why the findViewById calls on this view that follow can find them.
        LayoutInflater.from(context).inflate(R.layout.head_view, this);
        mRootView = findViewById(R.id.root_lay);
        mTitleTv = findViewById(R.id.title_txt);
        mSearchBtn = findViewById(R.id.search_btn);
        mNetErrorLay = findViewById(R.id.net_error);
        normal_txt = findViewById(R.id.normal_txt);
        bespeak_txt = findViewById(R.id.bespeak_txt);
        table_lay = findViewById(R.id.table_lay);
        normal_btn = findViewById(R.id.normal_btn);
        normal_divide = findViewById(R.id.normal_divide);
        bespeak_btn = findViewById(R.id.bespeak_btn);
        bespeak_divide = findViewById(R.id.bespeak_divide);
    }

    public void setTitle(int name) {
        // This overload goes to TextView.setText(int), which treats the value as a string resource
        // id, not as a number to display.
        mTitleTv.setText(name);
    }

    public void setTitle(String name) {
        mTitleTv.setText(name);
    }

    public void setSearchCick(OnClickListener click) {
        mSearchBtn.setOnClickListener(click);
    }

    public void setNetErrorShow(boolean show) {
        if (show) {
            mNetErrorLay.setVisibility(VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, frees the strip's space, so the rest of the header moves up.
            mNetErrorLay.setVisibility(GONE);
        }
    }

    public void setTableCick(OnClickListener click){
        // Both tab buttons share one listener, so the listener has to tell them apart by the
        // clicked view.
        normal_btn.setOnClickListener(click);
        bespeak_btn.setOnClickListener(click);
    }

    public void setTableShow(boolean show){
        if (show) {
            table_lay.setVisibility(VISIBLE);
        } else {
            table_lay.setVisibility(GONE);
        }
    }

    public void setSeleted(int mode){
        // Mode 1 highlights the normal tab, and any other value highlights the bespeak tab. The
        // active tab gets the accent text color and an accent underline; the other tab gets grey
        // text and a white underline.
        if (mode == 1){
            normal_txt.setTextColor(getContext().getResources().getColor(R.color.red_f55802));
            bespeak_txt.setTextColor(getContext().getResources().getColor(R.color.grey_99));
            normal_divide.setBackgroundResource(R.color.red_f55802);
            bespeak_divide.setBackgroundResource(R.color.white);
        }else{
            normal_txt.setTextColor(getContext().getResources().getColor(R.color.grey_99));
            bespeak_txt.setTextColor(getContext().getResources().getColor(R.color.red_f55802));
            normal_divide.setBackgroundResource(R.color.white);
            bespeak_divide.setBackgroundResource(R.color.red_f55802);
        }
    }

}
