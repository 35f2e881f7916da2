/*
 * Sets up the invite-to-earn screen with an immersive status bar, blank back text and a fixed
 * title. It then fills fl_container or closes, depending on the login check.
 */
package com.cymevik.dance.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.base.BaseTitleActivity;
import com.cymevik.dance.ui.fragment.user.InviteGetMoneyFragment;

public class InviteGetMoneyActivity extends BaseTitleActivity {
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        setStatusBarImmersive(null);
        setBackText("");
        setTitle("邀请赚钱");
        // The fragment reads the user's id, so it comes in once a user is signed in.
        checkLogin(new CheckLoginCallBack() {
            @Override
            public void loginSuccess() {
                // commitAllowingStateLoss lets the replace go through even if the callback arrives
                // after the activity has saved its state.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new InviteGetMoneyFragment()).commitAllowingStateLoss();
            }

            @Override
            public void loginFaild() {
                finish();
            }
        });
    }
}
