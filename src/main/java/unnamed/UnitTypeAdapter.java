/*
 * Shows each unit type from UnitTypeRegistry as a RecyclerView row with its name and a tinted
 * icon. The constructor initializes the registry with the context before the view asks for a count
 * or binds a row. Each view holder wires its row layout to a UnitTypeItemClickListener built from
 * that holder and the outer adapter, which carries the listener set through
 * setOnUnitTypeClickListener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.convert.bean.UnitTypeBean;

/**
 * Adapter listing unit types held in UnitTypeRegistry.unitTypes; item count and binding both
 * read that shared list, so it must not change without notifying the adapter.
 */
public class UnitTypeAdapter extends RecyclerView.Adapter {


    /**
     * Package-visible and null until setOnUnitTypeClickListener is called.
     */
    OnUnitTypeClickListener listener;
    private Context context;


    public UnitTypeAdapter(Context context) {
        this.context = context;
        // Runs before getItemCount or binding can read UnitTypeRegistry.unitTypes.
        UnitTypeRegistry.init(this.context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bs, parent, false);
        return new UnitTypeViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final UnitTypeViewHolder holder = (UnitTypeViewHolder) viewHolder;
        // The position indexes straight into the shared list, so a null entry skips binding and
        // the reused holder keeps the previous row's name and icon.
        final UnitTypeBean bean = UnitTypeRegistry.unitTypes.get(position);

        if (bean != null) {
            holder.typeNameView.setText(bean.getTypeName());
            holder.unitTypeIcon.setImageResource(bean.getTypeIcon());
            // tint the icon with a fixed color
            TextShareUtil.tintImage(holder.unitTypeIcon, 0xff426fa6);
        }
    }

    @Override
    public int getItemCount() {
        return UnitTypeRegistry.unitTypes.size();
    }

    public void setOnUnitTypeClickListener(OnUnitTypeClickListener listener) {
        this.listener = listener;
    }

    public interface OnUnitTypeClickListener {
        void onUnitTypeClick(UnitTypeBean bean);
    }

    class UnitTypeViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout itemLayout;
        private TextView typeNameView;
        private ImageView unitTypeIcon;

        public UnitTypeViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.ll_unit_type);
            typeNameView = view.findViewById(R.id.tv_unit_type_name);
            unitTypeIcon = view.findViewById(R.id.iv_unit_type_icon);

            // Attached once per created holder, not on each bind, with the holder and outer
            // adapter passed in.
            itemLayout.setOnClickListener(new UnitTypeItemClickListener(this, UnitTypeAdapter.this));
        }
    }

}
