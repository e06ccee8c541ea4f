/*
 * Shows units as RecyclerView rows, each with the unit's local name and symbol, and passes the
 * unit of a tapped row to an optional listener. The adapter keeps its own copy of the units, so
 * adding to or removing from a list handed in does not change the rows. Those changes show only
 * after setUnits is called, and both setUnits and clearUnits redraw every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.convert.bean.UnitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The unit search results, one row (layout search_unit_row) a unit: its name and symbol.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.UnitHolder> {

    private final Context context;
    private final List<UnitBean> units = new ArrayList<>();
    private OnUnitClickListener listener;

    public SearchResultAdapter(Context context, List<UnitBean> units) {
        this.context = context;
        this.units.addAll(units);
    }

    /**
     * Empties the copy before refilling it, so units passed in the earlier list and not in this
     * one disappear.
     */
    public void setUnits(List<UnitBean> units) {
        this.units.clear();
        this.units.addAll(units);
        notifyDataSetChanged();
    }

    public void clearUnits() {
        units.clear();
        notifyDataSetChanged();
    }

    public void setOnUnitClickListener(OnUnitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public UnitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnitHolder(LayoutInflater.from(context).inflate(R.layout.search_unit_row, parent, false));
    }

    @Override
    public void onBindViewHolder(UnitHolder holder, int position) {
        UnitBean unit = units.get(position);
        holder.name.setText(unit.getUnitLanStr());
        holder.symbol.setText(unit.getUnitSplStr());
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    public interface OnUnitClickListener {
        void onUnitClick(UnitBean unit);
    }

    class UnitHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView name;
        final TextView symbol;

        UnitHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_unit_name);
            symbol = view.findViewById(R.id.tv_unit_symbol);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns a negative value while the row is being removed or a data
            // change awaits layout. Such a tap is dropped rather than used to index the list.
            int position = getAdapterPosition();
            if (listener != null && position >= 0) {
                listener.onUnitClick(units.get(position));
            }
        }
    }
}
