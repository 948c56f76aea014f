package app.jalvolio.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.jalvolio.com.R;

/**
 * Binding for a video lesson row. The row has no Translate label: the adapter writes the
 * title and loads the image itself, so the bindings pass only clears the dirty flags.
 */
public class ItemVideoLessonBindingImpl extends ItemVideoLessonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have an id but no expression. Slot 0 is the card root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageLogo, 1);
    sViewsWithIds.put(R.id.textTitle, 2);
  }

  public ItemVideoLessonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 3 slots: the card root and two views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemVideoLessonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass parameter order, not the slot order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    this.itemCourseCard.setTag(null);
    // Drops the tags used to locate views, so they are not read as binding tags again.
    setRootTag(root);
    // Queues the first bind, so the labels are set even if setTranslate is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks everything dirty. executeBindings checks 0x3, so either bit alone triggers
        // a full rebind.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 1, the translate variable, is accepted; other ids return false.
    if (1 == variableId) {
      setTranslate((app.jalvolio.com.model.Translate) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTranslate(@Nullable app.jalvolio.com.model.Translate Translate) {
    this.mTranslate = Translate;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // No view takes a Translate text; the translate variable is kept for setVariable.
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): translate
      flag 1 (0x2L): null
    flag mapping end*/
}
