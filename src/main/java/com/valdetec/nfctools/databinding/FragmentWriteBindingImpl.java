/*
 * Concrete binding for fragment_write that carries no layout variables, so it only locates views
 * and tracks a pending-bind flag. The public constructor maps the view tree into a five-slot array
 * using the static id table, and the private one casts each slot to its view type and hands them
 * to FragmentWriteBinding. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings just clears the flag because there are no expressions to apply.
 */
package com.valdetec.nfctools.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valdetec.nfctools.R;

public class FragmentWriteBindingImpl extends FragmentWriteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 is reserved for the root view, so
        // the four ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivEmptyImage, 1);
        sViewsWithIds.put(R.id.rvRecordsToAdd, 2);
        sViewsWithIds.put(R.id.fabWriteTag, 3);
        sViewsWithIds.put(R.id.fabAddRecord, 4);
    }

    public FragmentWriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size, the root plus the four mapped ids; sIncludes is null so no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentWriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared here and then setRootTag attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending bind so the first binding pass runs, replacing the all-ones
        // initial flag value with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class sets; any nonzero value reads as pending in
                // hasPendingBindings.
                mDirtyFlags = 0x1L;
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
            // Reports every variableId as set and ignores the value, as this class has no variable
            // fields.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock the readers use means hasPendingBindings reports false
            // once this returns.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
