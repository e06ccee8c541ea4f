package unnamed;

import android.view.View;

/**
 * A tap on a unit-type row: hands the row's type to the adapter's listener, if one is set.
 */
class UnitTypeItemClickListener implements View.OnClickListener {
    private final UnitTypeAdapter.UnitTypeViewHolder holder;
    private final UnitTypeAdapter adapter;

    UnitTypeItemClickListener(UnitTypeAdapter.UnitTypeViewHolder holder, UnitTypeAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (adapter.listener != null && position >= 0) {
            // The row position is used as the type id, so rows must be in unitTypes order. A null
            // type is passed on as it is.
            adapter.listener.onUnitTypeClick(UnitTypeRegistry.unitTypes.get(position));
        }
    }
}
