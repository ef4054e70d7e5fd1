/*
 * Lets a user look up a person by email and add them to the organization whose id arrives as the
 * intent's data extra. A search can start from the keyboard's search or Enter key or from the
 * search icon, and goes to MemberAddPresenter. Results arrive in onSearchFinish, part of the
 * MemberAddView interface the presenter is built with, which shows the first hit in a tappable
 * row. Tapping that row asks the presenter to add the shown member, and onAddFinish then returns
 * RESULT_OK to the caller.
 */
package com.lanvaza.enterprise.android.activity;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.model.Member;
import com.lanvaza.enterprise.android.presenter.MemberAddPresenter;
import com.lanvaza.enterprise.android.util.TransactionUtil;
import com.lanvaza.enterprise.android.view.MemberAddView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MemberAddActivity extends BaseActivity implements MemberAddView, View.OnClickListener, TextView.OnEditorActionListener {
  @InjectView(R.id.editText_add_member_search) EditText searchEditText;
  @InjectView(R.id.imageView_add_member_search) ImageView searchImageView;
  @InjectView(R.id.textView_add_member_name) TextView nameTextView;
  @InjectView(R.id.textView_add_member_email) TextView emailTextView;
  @InjectView(R.id.layout_add_member_result) LinearLayout resultLayout;
  @InjectView(R.id.progressBar) ProgressBar pb;

  private MemberAddPresenter presenter;
  private String orgId;
  private Member member;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_member_add);
    ButterKnife.inject(this);
    // Points the inherited progressBar field at this layout's bar. This must come after injection,
    // because pb is null before it.
    progressBar = pb;
    presenter = new MemberAddPresenter(this);
    // Null if the starter passed no such string extra; it is only forwarded to addMember.
    orgId = getIntent().getStringExtra(TransactionUtil.DATA_OBJ);
    initView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(getClass().getName());
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(getClass().getName());
  }

  private void initView() {
    ActionBar actionBar = this.getActionBar();
    if (actionBar != null) {
      actionBar.setTitle(R.string.member_add_title);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(true);
    }
    searchEditText.setOnEditorActionListener(this);
    searchImageView.setOnClickListener(this);
    resultLayout.setOnClickListener(this);
  }

  public void onSearchFinish(List<Member> result) {
    // Only the first match is kept. A null or empty list hides the row, and a gone view takes no
    // clicks, so a member left over from an earlier search cannot be added.
    if (result != null && result.size() > 0) {
      member = result.get(0);
      nameTextView.setText(member.getName());
      emailTextView.setText(member.getEmail());
      resultLayout.setVisibility(View.VISIBLE);
    } else {
      resultLayout.setVisibility(View.GONE);
    }
  }

  public void onAddFinish() {
    // Signals success to an activity that started this one for a result, then closes.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.imageView_add_member_search:
        presenter.searchMemberByEmail(searchEditText.getText().toString());
        break;
      case R.id.layout_add_member_result:
        presenter.addMember(member, orgId);
        break;
    }
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    // The IME search action covers soft keyboards and the Enter key check covers hardware keys.
    // keyEvent is null for plain IME actions, hence the null test.
    if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
      presenter.searchMemberByEmail(textView.getText().toString());
      InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
    }
    // Returns true for every action, so the editor never applies its own handling, even for
    // actions other than search.
    return true;
  }

  @Override
  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        break;
    }
    return super.onMenuItemSelected(featureId, item);
  }
}
