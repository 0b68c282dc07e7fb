/*
 * Lists the grant (dispatch) rules of the current user's organization and opens the rule editor
 * for a tapped rule when the user holds the grantRule_set authority. The same authority check also
 * sets the adapter's edit flag, and it is checked again on each tap. The rules are fetched in
 * onResume, so the list reloads every time the screen comes back to the front, including after the
 * editor closes.
 */
package cn.lorvinia.lessee.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.constant.AuthorityResourceCode;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.GrantRule;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.ui.adapter.EntryParkRuleListAdapter;
import cn.lorvinia.lessee.ui.view.DefaultItemDecoration;
import cn.lorvinia.lessee.util.AnnotationUtil;
import cn.lorvinia.lessee.util.AuthorityResourceUtil;
import cn.lorvinia.lessee.util.DisplayUtil;
import cn.lorvinia.lessee.util.InjectView;
import cn.lorvinia.lessee.util.ToastUtil;

import java.util.List;

public class GrantRuleActivity extends BaseActivity implements EntryParkRuleListAdapter.OnItemClickListener {
    private EntryParkRuleListAdapter mAdapter;
    private int mCheckedPosition;

    @InjectView(R.id.entry_park_rule_list)
    private RecyclerView mRecyclerView;
    private ResUser mUser;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initView() {
        setContentView(R.layout.activity_yimi_grant_rule);
        // Fills fields marked @InjectView, such as mRecyclerView, from the layout set just before,
        // so it must follow setContentView.
        AnnotationUtil.injectViews(this, this);

        // Adds a 0.5dp grey divider, converted to pixels for this screen.
        this.mRecyclerView.addItemDecoration(new DefaultItemDecoration(this, 1, DisplayUtil. dp2px(this, 0.5F), getResources().getColor(R.color.grey_d8)));

        this.mAdapter = new EntryParkRuleListAdapter(this);
        this.mAdapter.setCanEdit(AuthorityResourceUtil.isAuth(AuthorityResourceCode.grantRule_set.name()));
        this.mAdapter.setOnItemClickListener(this);
        this.mRecyclerView.setAdapter(this.mAdapter);
    }

    protected void initListener() {
    }

    protected void initData() {
        this.mUser = LApp.getInstance().getCurrentUser();
        this.mTitleBar.setCenterTextVText(R.string.dispatch_rule);
    }

    protected void onResume() {
        super.onResume();
        getEntryParkRules();
    }

    private void getEntryParkRules() {
        // Without a current user no request is made and the list keeps whatever it showed.
        if (this.mUser == null) {
            return;
        }
        showLoadingDig();
        ApiManager.INSTANCE.getGrantRule(this.mUser.getOrgCode(), new SimpleCallback<List<GrantRule>>() {
            public void onSuccess(List<GrantRule> list) {
                GrantRuleActivity.this.dismissLoadingDig();
                // A null list leaves the previous rows in place; a non-null list replaces them.
                if (list != null) {
                    GrantRuleActivity.this.mAdapter.setData(list);
                }
            }

            public void onFail(String message) {
                GrantRuleActivity.this.dismissLoadingDig();
                ToastUtil.showCustomerToast(GrantRuleActivity.this.mContext, message);
            }
        });
    }

    public void onItemClick(View view, GrantRule grantRule, int position) {
        // The authority is checked again at tap time, so users without it can see the rules but
        // not open the editor.
        if (AuthorityResourceUtil.isAuth(AuthorityResourceCode.grantRule_set.name())) {
            this.mCheckedPosition = position;
            SetGrantRuleActivity.startActivity(this, grantRule);
        }
    }
}
