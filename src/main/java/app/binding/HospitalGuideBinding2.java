/*
 * Fills four text views from a HospitalGuideIndex value using data binding. setHospitalGuideIndex,
 * or setVariable with id 1, stores the value, sets dirty bit 0 and requests a rebind. The
 * framework later calls executeBindings, which takes and clears the dirty flags under the object's
 * lock and copies four string fields onto the views. The constructor maps the root tree into a
 * seven-slot array, clears binding tags and calls invalidateAll, so the first pass always runs.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HospitalGuideBinding2 extends HospitalGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Puts two view ids into slots 5 and 6 of the bindings array, which the constructor casts
        // to a LinearLayout and a RoundedImageView. mapBindings fills the remaining slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297227, 5);
        sViewsWithIds.put(2131297002, 6);
    }

    // Bit 0: the guide index changed; bit 1: everything needs rebinding.
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout guideContainer;

    public HospitalGuideBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indexes 0 through 6, which the private constructor reads. sIncludes is
        // null because this layout has no included layouts to resolve.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setHospitalGuideIndex(@Nullable com.evnotra.ivfassist.entity.Config.HospitalGuideIndex HospitalGuideIndex) {
        // The field is set before the dirty bit so that the next executeBindings() pass reads the
        // new value.
        this.hospitalGuideIndex = HospitalGuideIndex;
        // Flags are guarded by this lock because executeBindings() reads and clears them during
        // the binding pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the id that setVariable accepts, so observers of that property are
        // told about the new value.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // mDirtyFlags starts at -1, so this stays true until the first executeBindings() pass
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is recognised. Any other id leaves state untouched and returns false,
        // so the caller knows the variable does not belong to this layout.
        if (1 == variableId) {
            setHospitalGuideIndex((com.evnotra.ivfassist.entity.Config.HospitalGuideIndex) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 as the field count, so no observable fields are registered and
        // a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The value is read once into a local, so all four views are filled from the same object
        // even if the setter runs during the pass.
        com.evnotra.ivfassist.entity.Config.HospitalGuideIndex HospitalGuideIndex = hospitalGuideIndex;

        String hospitalGuideIndexAdviserTitle = null;
        String hospitalGuideIndexBtnWord = null;
        String hospitalGuideIndexAdviserName = null;
        String hospitalGuideIndexTitle = null;

        // Either dirty bit triggers a full refresh. For example, after invalidateAll the flags are
        // 0x2; 0x2 & 0x3 is non-zero, so all four strings are read. A null guide index leaves all
        // four strings null, and the views are given null text.
        if ((dirtyFlags & 0x3L) != 0) {

            if (HospitalGuideIndex != null) {
                hospitalGuideIndexAdviserTitle = HospitalGuideIndex.adviser_title;
                hospitalGuideIndexBtnWord = HospitalGuideIndex.btn_word;
                hospitalGuideIndexAdviserName = HospitalGuideIndex.adviser_name;
                hospitalGuideIndexTitle = HospitalGuideIndex.title;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, hospitalGuideIndexAdviserTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, hospitalGuideIndexBtnWord);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, hospitalGuideIndexAdviserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, hospitalGuideIndexTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bit 0 is dropped. executeBindings still refreshes
            // everything because its 0x3 mask treats both bits alike.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private HospitalGuideBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (com.evnotra.lib.utilandview.view.roundview.BZRoundTextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // Slot 0 is cast to a LinearLayout and kept only in this class. The tags were needed only
        // by mapBindings to locate views, so they are cleared once mapping is done.
        this.guideContainer = (android.widget.LinearLayout) bindings[0];
        this.guideContainer.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Runs last, after every view field is assigned, so the requested rebind finds all views
        // in place.
        invalidateAll();
    }

}
