/*
 * Shows one drug's detail page. launch passes the id in an intent extra, and onCreate reads it,
 * sets up the views and requests the detail from the server. The response fills the title, image,
 * label and typed description. The toolbar is hidden and the status bar made transparent, so the
 * image reaches the top edge and a header layer fades in as the image scrolls away.
 */
package com.evnotra.ivfassist.ui.drugmanual;

import com.evnotra.ivfassist.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.binding.ContentDetailBinding;
import app.media.GlideApp;
import com.evnotra.ivfassist.entity.DrugManualDetailBean;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.Tools;

import com.orhanobut.logger.Logger;

public class DrugManualDetailActivity extends ViewBindingToolBarActivity<ContentDetailBinding> {
    private int drugId;

    public static void launch(Context context, int drugId) {
        Intent intent = new Intent(context, DrugManualDetailActivity.class);
        // Android refuses to start an activity from a non-Activity context unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("DRUG_ID", drugId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields id 0, and that id is still sent to the server.
        drugId = getIntent().getIntExtra("DRUG_ID", 0);

        initViews();
        loadDetail();
    }

    // Fades the header in as the image scrolls out of view.
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example: image height 400, scrollY 100 gives visibleHeight 300 and alpha 1 - 300/400 =
        // 0.25, rounded to 0.3.
        int visibleHeight = binding.image.getHeight() - scrollY;
        float alpha = 1.0f - (visibleHeight / (binding.image.getHeight() * 1.0f));
        // Alpha drops below 0 only when scrollY is negative, and that case is clamped to 0.
        alpha = alpha < 0 ? 0 : alpha;

        alpha = Math.round(alpha * 10) / 10f;
        Logger.d(alpha);
        // Rounding to tenths limits alpha to discrete steps, so the two views are updated only
        // when the value moves to a new step.
        if (binding.infoLayout.getAlpha() != alpha) {
            binding.infoLayout.setAlpha(alpha);
            binding.secondDivider.setAlpha(alpha);
        }

        // The dark back icon is used from a rounded alpha of 0.7 upward.
        binding.button.setImageResource(alpha > 0.6 ? R.drawable.drug_detail_back_dark : R.drawable.drug_detail_back_light);
    }

    private void loadDetail() {
        TServerImpl.getDrugManualDetail2(this, drugId).compose(new LoadingTransformer(this))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onNext(Object o) {
                        DrugManualDetailBean data = (DrugManualDetailBean) o;
                        showDetail(data);
                        super.onNext(data);
                    }

                    // The title and the note both show the drug name, and the label shows the
                    // content after a fixed prefix.
                    public void showDetail(DrugManualDetailBean data) {
                        tvTitle.setText(data.name);
                        binding.note.setText(data.name);
                        binding.label.setText("成分: " + data.content);
                        GlideApp.with(binding.image).load(data.pic).placeholder(R.drawable.core_img_placeholder_rect).into(binding.image);
                        binding.content.setTypedContents(data.getDescription());
                    }
                });
    }

    private void initViews() {
        binding.button.setOnClickListener(this::onBackClicked);

        // With the toolbar gone, the binding's button, wired above, is the on-screen back control.
        toolBarHelper.hideToolbar();
        Tools.setTransparentStatusBar(this);

        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            DrugManualDetailActivity.this.onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
    }

    protected void onBackClicked(View v) {
        finish();
    }
}
