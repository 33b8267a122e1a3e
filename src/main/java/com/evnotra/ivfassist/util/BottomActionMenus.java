/*
 * Builds the item lists for the bottom action sheets used on posts, replies, users and shared
 * pages, then hands them to BBSBottomActionDialogFragment.showActionSheet together with the
 * caller's listener. Each method fills up to two ArrayLists of ActionItem2, each item an icon
 * resource plus a Chinese label. One list is a share row of social platforms and the other a row
 * of page actions; a method passes null for a row it leaves out. Caller flags choose which actions
 * appear, and items reach the sheet in the order they are added. The third showActionSheet
 * argument is null in every call here.
 */
package com.evnotra.ivfassist.util;

import com.evnotra.ivfassist.R;
import androidx.fragment.app.FragmentManager;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evnotra.ivfassist.entity.ShareContent;
import com.evnotra.ivfassist.widget.dialog.BBSBottomActionDialogFragment;

import java.util.ArrayList;

public abstract class BottomActionMenus {
    /**
     * 更多操作显示:帖子
     */
    public static void showPostMenu(FragmentManager supportFragmentManager,
                                    boolean isEditAble,
                                    boolean isBlock,
                                    final BBSBottomActionDialogFragment.OnActionClickListener listener) {
        // The share row for a post runs WeChat friends, Moments, Sina Weibo, QQ friends, QZone.
        // The other share menus in this class put Moments first.
        ArrayList<BBSBottomActionDialogFragment.ActionItem2> shareActionItems;
        ArrayList<BBSBottomActionDialogFragment.ActionItem2> actionItems;
        shareActionItems = new ArrayList<>();
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_wechat, "微信好友"));
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_moments, "朋友圈"));
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_weibo, "新浪微博"));
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_qq, "QQ好友"));
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_qzone, "QQ空间"));

        // Copy link always comes first in the action row. What follows depends on whether the
        // viewer may edit the post.
        actionItems = new ArrayList<>();
        actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_copy, "复制链接"));
        // An editable post gets edit and delete, with no report or block. Otherwise report is
        // followed by a single block toggle: unblock when isBlock is true, block this user when it
        // is false.
        if (isEditAble) {
            actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_edit, "编辑"));
            actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_delete, "删除"));
        } else {
            actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_report, "举报"));
            if (isBlock) {
                actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_unblock, "取消拉黑"));
            } else {
                actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_block, "拉黑该用户"));
            }
        }

        BBSBottomActionDialogFragment.showActionSheet(supportFragmentManager, shareActionItems, actionItems, null, listener);
    }

    /**
     * 更多操作显示:拉黑
     */
    public static void showBlockMenu(FragmentManager fragmentManager,
                                     boolean isBlocked,
                                     final BBSBottomActionDialogFragment.OnActionClickListener listener) {
        // The sheet holds exactly one item: unblock when isBlocked is true, block this user
        // otherwise. The share row is passed as null.
        ArrayList<BBSBottomActionDialogFragment.ActionItem2> actionItems;
        actionItems = new ArrayList<>();
        if (isBlocked) {
            actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_unblock, "取消拉黑"));
        } else {
            actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_block, "拉黑该用户"));
        }
        BBSBottomActionDialogFragment.showActionSheet(fragmentManager, null, actionItems, null, listener);
    }

    /**
     * 更多操作显示:回复
     */
    public static void showReplyMenu(FragmentManager fragmentManager,
                                     boolean isOwn,
                                     boolean isAnonymous, boolean isBlocked,
                                     final BBSBottomActionDialogFragment.OnActionClickListener listener) {
        ArrayList<BBSBottomActionDialogFragment.ActionItem2> actionItems;
        actionItems = new ArrayList<>();
        // There are three cases. An own, non-anonymous reply gets the block toggle and then delete
        // this reply. An own anonymous reply gets only delete this reply. Someone else's reply
        // gets report and then the block toggle. In both toggle cases isBlocked picks unblock over
        // block.
        if (isOwn) {
            if (!isAnonymous) {
                if (isBlocked) {
                    actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_unblock, "取消拉黑"));
                } else {
                    actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_block, "拉黑该用户"));
                }
            }
            actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_delete, "删除该回复"));
        } else {
            actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_report, "举报"));
            if (isBlocked) {
                actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_unblock, "取消拉黑"));
            } else {
                actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_block, "拉黑该用户"));
            }
        }
        BBSBottomActionDialogFragment.showActionSheet(fragmentManager, null, actionItems, null, listener);
    }

    /**
     * 更多操作显示:分享（按配置显示）
     */
    public static void showConfigurableShareMenu(FragmentManager fragmentManager,
                                                 ShareContent shareContent,
                                                 boolean isEasy,
                                                 final BBSBottomActionDialogFragment.OnActionClickListener listener) {
        // The share list holds the platform names enabled for this content. It is compared against
        // each ShareSDK platform's NAME constant, but only when the first flag is '1'.
        ArrayList<String> list = shareContent.getShareList();
        ArrayList<BBSBottomActionDialogFragment.ActionItem2> shareActionItems = new ArrayList<>();
        ArrayList<BBSBottomActionDialogFragment.ActionItem2> actionItems = new ArrayList<>();
        // bzWebviewBtn is a string of '1'/'0' flags, one per character.
        String bzWebviewBtn = shareContent.getBzWebviewBtn();

        //默认都显示
        if (bzWebviewBtn == null) bzWebviewBtn = "1111";

        // 各位依次控制: 分享、刷新、复制链接、浏览器打开
        if (bzWebviewBtn.charAt(0) == '1') {

            // All five platform items are created and added first, then each one whose platform is
            // missing from the list is removed. The survivors keep the order Moments, WeChat
            // friends, Sina Weibo, QQ friends, QZone. Example: a list holding only Wechat.NAME and
            // QQ.NAME leaves WeChat friends, then QQ friends.
            BBSBottomActionDialogFragment.ActionItem2 actionItem_wechat = new BBSBottomActionDialogFragment.ActionItem2(
                    R.drawable.ic_action_wechat, "微信好友");
            BBSBottomActionDialogFragment.ActionItem2 actionItem_weibo = new BBSBottomActionDialogFragment.ActionItem2(
                    R.drawable.ic_action_weibo, "新浪微博");
            BBSBottomActionDialogFragment.ActionItem2 actionItem_wechatmoments = new BBSBottomActionDialogFragment.ActionItem2(
                    R.drawable.ic_action_moments, "朋友圈");
            BBSBottomActionDialogFragment.ActionItem2 actionItem_qq = new BBSBottomActionDialogFragment.ActionItem2(
                    R.drawable.ic_action_qq, "QQ好友");
            BBSBottomActionDialogFragment.ActionItem2 actionItem_qzone = new BBSBottomActionDialogFragment.ActionItem2(
                    R.drawable.ic_action_qzone, "QQ空间");

            shareActionItems.add(actionItem_wechatmoments);
            shareActionItems.add(actionItem_wechat);
            shareActionItems.add(actionItem_weibo);
            shareActionItems.add(actionItem_qq);
            shareActionItems.add(actionItem_qzone);

            // Each platform is checked on its own. An empty list removes all five and leaves an
            // empty share row rather than null.
            if (!list.contains(WechatMoments.NAME)) {
                shareActionItems.remove(actionItem_wechatmoments);
            }

            if (!list.contains(Wechat.NAME)) {
                shareActionItems.remove(actionItem_wechat);
            }

            if (!list.contains(SinaWeibo.NAME)) {
                shareActionItems.remove(actionItem_weibo);
            }

            if (!list.contains(QQ.NAME)) {
                shareActionItems.remove(actionItem_qq);
            }

            if (!list.contains(QZone.NAME)) {
                shareActionItems.remove(actionItem_qzone);
            }
        }

        // isEasy leaves the action row empty. Otherwise flags 2, 3 and 1 are read in that order,
        // so the row lists copy link, open in browser, refresh regardless of the flags' positions
        // in the string. Example: "1011" shows the share row plus copy link and open in browser,
        // with no refresh.
        if (!isEasy) {
            // Index 3 is read here, so a non-null bzWebviewBtn needs at least four characters when
            // isEasy is false. When isEasy is true, only index 0 is read.
            if (bzWebviewBtn.charAt(2) == '1') {
                actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_copy, "复制链接"));
            }
            if (bzWebviewBtn.charAt(3) == '1') {
                actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_open_browser, "浏览器打开"));
            }
            if (bzWebviewBtn.charAt(1) == '1') {
                actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_refresh, "刷新"));
            }
        }

        // Unlike the other menus, rows left without items are passed as empty lists, not null.
        BBSBottomActionDialogFragment.showActionSheet(fragmentManager, shareActionItems, actionItems, null, listener);
    }

    /**
     * 更多操作显示:分享
     */
    public static void showShareMenu(FragmentManager fragmentManager,
                                     final BBSBottomActionDialogFragment.OnActionClickListener listener) {
        // This is a share-only sheet with five platforms in the order Moments, Sina Weibo, WeChat
        // friends, QQ friends, QZone, and null for the action row.
        ArrayList<BBSBottomActionDialogFragment.ActionItem2> shareActionItems;
        shareActionItems = new ArrayList<>();
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_moments, "朋友圈"));
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_weibo, "新浪微博"));
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_wechat, "微信好友"));
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_qq, "QQ好友"));
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_qzone, "QQ空间"));

        BBSBottomActionDialogFragment.showActionSheet(fragmentManager, shareActionItems, null, null, listener);
    }

    /**
     * 更多操作显示:分享+复制
     */
    public static void showShareMenuWithCopy(FragmentManager fragmentManager,
                                             final BBSBottomActionDialogFragment.OnActionClickListener listener) {
        // The share row matches showShareMenu's order, plus an action row holding only copy link.
        ArrayList<BBSBottomActionDialogFragment.ActionItem2> shareActionItems = new ArrayList<>();
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_moments, "朋友圈"));
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_weibo, "新浪微博"));
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_wechat, "微信好友"));
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_qq, "QQ好友"));
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_qzone, "QQ空间"));
        ArrayList<BBSBottomActionDialogFragment.ActionItem2> actionItems = new ArrayList<>();
        actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_copy, "复制链接"));
        BBSBottomActionDialogFragment.showActionSheet(fragmentManager, shareActionItems, actionItems, null, listener);
    }

    /**
     * 更多操作显示:分享+删除
     */
    public static void showShareMenuWithDelete(FragmentManager fragmentManager,
                                               boolean isStorage,
                                               final BBSBottomActionDialogFragment.OnActionClickListener listener) {
        // The share row matches showShareMenu's order.
        ArrayList<BBSBottomActionDialogFragment.ActionItem2> shareActionItems;
        shareActionItems = new ArrayList<>();
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_moments, "朋友圈"));
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_weibo, "新浪微博"));
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_wechat, "微信好友"));
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_qq, "QQ好友"));
        shareActionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_qzone, "QQ空间"));
        ArrayList<BBSBottomActionDialogFragment.ActionItem2> actionItems;
        actionItems = new ArrayList<>();
        actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_copy, "复制链接"));
        // isStorage adds delete after copy link. Without it the action row holds copy link alone.
        if (isStorage) actionItems.add(new BBSBottomActionDialogFragment.ActionItem2(R.drawable.ic_action_delete, "删除"));
        BBSBottomActionDialogFragment.showActionSheet(fragmentManager, shareActionItems, actionItems, null, listener);
    }

}
