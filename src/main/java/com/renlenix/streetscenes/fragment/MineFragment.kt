/*
 * Shows the user's account section, switching its header between a logged-in and a logged-out
 * look, and routes taps to feedback, the policy pages, share, about, login, logout and account
 * deletion. Every tap goes through the shared throttled listener, so of two quick taps on any of
 * these views within its delay, only the first runs. Login state is read from CacheUtils each time
 * refreshLoginState runs: in initData, in every onResume, after a confirmed logout and from the
 * deletion dialog's listener.
 */
package com.renlenix.streetscenes.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.renlenix.internet.CacheUtils
import com.renlenix.internet.constants.FeatureEnum
import com.renlenix.streetscenes.dialog.DeleteAccountDialog
import com.renlenix.streetscenes.dialog.WarningDialog
import com.renlenix.streetscenes.activity.AuthActivity
import com.renlenix.streetscenes.base.BaseFragment
import com.renlenix.streetscenes.databinding.FragmentMineBinding
import com.renlenix.streetscenes.helper.hide
import com.renlenix.streetscenes.helper.setOnThrottledClickListener
import com.renlenix.streetscenes.helper.show
import com.renlenix.streetscenes.ui.me.AboutActivity
import com.renlenix.streetscenes.ui.me.FeedbackActivity
import com.renlenix.streetscenes.ui.me.ShareActivity
import com.renlenix.streetscenes.ui.me.UserAgreementActivity
import com.renlenix.streetscenes.viewmodel.EmptyModel
import com.tg.momorufeng.qsksxt.R

/**
 * 我的
 */
 class MineFragment : BaseFragment<FragmentMineBinding, EmptyModel>() {
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Lets ImmersionBar fit the toolbar below the status bar.
        ImmersionBar.setTitleBar(this, viewBinding.toolbar)

        refreshLoginState()

        viewBinding.ivFeedback.setOnThrottledClickListener {
            startActivity(Intent(rootView.context, FeedbackActivity::class.java))
        }

        viewBinding.ivPrivacy.setOnThrottledClickListener {
            UserAgreementActivity.startIntent(context,UserAgreementActivity.PROTOCOL)
        }

        viewBinding.ivUserAgreement.setOnThrottledClickListener {
            UserAgreementActivity.startIntent(context,UserAgreementActivity.USER_AGREEMENT)
        }

        viewBinding.ivShare.setOnThrottledClickListener {
            openActivity(ShareActivity::class.java)
        }

        viewBinding.ivAbout.setOnThrottledClickListener {
            openActivity(AboutActivity::class.java)
        }

        // Acts only when logged out; refreshLoginState also hides this button while logged in.
        viewBinding.loginBtn.setOnThrottledClickListener {
            if (!CacheUtils.isLogin()){
                startActivity(Intent(context, AuthActivity::class.java))
            }
        }

        // When logged out, this opens the login screen instead of a dialog. When logged in, logout
        // happens only after the user confirms.
        viewBinding.loginOutBtn.setOnThrottledClickListener {
            if (!CacheUtils.isLogin()){
                startActivity(Intent(context, AuthActivity::class.java))
            }else {
                val confirmDialog = WarningDialog.ConfirmDialog(context, "退出提示", "是否退出登录？", "退出")
                confirmDialog.setCancelText("取消")
                confirmDialog.setOnConfirmListener(object:WarningDialog.OnConfirmListener{
                    override fun onConfirm() {
                        // Clears the cached login and redraws right away rather than waiting for
                        // the next onResume.
                        CacheUtils.exitLogin()
                        refreshLoginState()
                    }
                })
                confirmDialog.show(false)
            }
        }

        // Without a login this only shows a toast. Otherwise the deletion dialog calls
        // refreshLoginState through its listener.
        viewBinding.ivLoginOut.setOnThrottledClickListener {
            if (!CacheUtils.isLogin()){
                com.blankj.utilcode.util.ToastUtils.showLong("请先登录")
            }else {
                val deleteDialog = DeleteAccountDialog(rootView.context)
                deleteDialog.setListener { refreshLoginState() }
                deleteDialog.show()
            }
        }


    }

    /**
     * Reads the user name, login state and MAP_VR access from CacheUtils, then sets each view to
     * match. Avatar, login button, name, delete icon, logout button and type label are set in both
     * branches, so a repeat call after any state change leaves none stale. The type label's text
     * changes only while it is shown.
     */
    fun refreshLoginState() {
        val userName = CacheUtils.getUserPassword().getUserName()
        val isLogin = CacheUtils.isLogin()
        val isCanUse = CacheUtils.canUse(FeatureEnum.MAP_VR)
        if (isLogin) {
            viewBinding.avatar.setImageResource(R.mipmap.ic_mine_avatar_login)
            viewBinding.loginBtn.hide()
            // The VIP label appears only when MAP_VR can be used. For example, a logged-in user
            // for whom canUse returns false sees 普通用户.
            viewBinding.userType.text = if (isCanUse) "VIP用户" else "普通用户"
            viewBinding.name.text = "ID:${userName}"
            viewBinding.ivLoginOut.show()
            viewBinding.userType.show()
            viewBinding.loginOutBtn.show()
        } else {
            viewBinding.avatar.setImageResource(R.mipmap.ic_mine_avatar)
            viewBinding.loginBtn.show()
            viewBinding.ivLoginOut.hide()
            viewBinding.userType.hide()
            viewBinding.name.text = "还未登录？"
            viewBinding.loginOutBtn.hide()
        }
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_mine
    }

    override fun initView() {

    }

    /**
     * Picks up login changes made in other screens, such as AuthActivity, when the fragment comes
     * back into view.
     */
    override fun onResume() {
        super.onResume()
        refreshLoginState()
    }

}
