/*
 * A dialog fragment with a wheel of zone numbers from ZoneNumberUtil, each row showing its
 * country_ch text followed by "(+num)". newInstance takes the listener and the number to
 * preselect. onCreateView wires the adapter and moves the wheel to that number. The wheel's
 * selection callback keeps selectedEntity current, and ok passes that entity to the listener
 * before the dialog closes; any other click only closes it.
 */
package com.jr36.guquan.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.ZoneNumberEntity;
import com.jr36.guquan.ui.base.BaseDialogFragment;
import com.jr36.guquan.ui.widget.wheel.TosAdapterView;
import com.jr36.guquan.ui.widget.wheel.TosGallery;
import com.jr36.guquan.ui.widget.wheel.WheelView;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.ZoneNumberUtil;

import java.util.ArrayList;
import java.util.List;

public class ZoneNumberDialog extends BaseDialogFragment implements View.OnClickListener, TosAdapterView.OnItemSelectedListener {

    /**
     * These are assigned directly by newInstance and not kept in the arguments, so they are null
     * on a fragment the system recreates.
     */
    ItemClickListener itemClickListener;
    /**
     * Null until the wheel reports a selection; ok passes whatever is here, so the listener can
     * receive null.
     */
    ZoneNumberEntity selectedEntity;
    String selectedNumber;

    public static ZoneNumberDialog newInstance(ItemClickListener clickListener, String selectedNumber) {
        ZoneNumberDialog dialog = new ZoneNumberDialog();
        dialog.itemClickListener = clickListener;
        dialog.selectedNumber = selectedNumber;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_zone_number, container, false);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.ok).setOnClickListener(this);
        WheelView wheelView = (WheelView) view.findViewById(R.id.number_view);
        wheelView.setAdapter(new ZoneNumberAdapter());
        wheelView.setOnItemSelectedListener(this);
        // The listener is registered before setSelection, so a selection event fired by this call
        // reaches onItemSelected.
        wheelView.setSelection(findSelectedIndex());
        return view;
    }

    /**
     * A linear search comparing String.valueOf(getNum()) with selectedNumber. For example, a
     * selectedNumber of "44" matches an entity whose num is 44. No match, or a null
     * selectedNumber, gives index 0, the first entry.
     */
    private int findSelectedIndex() {
        int size = ZoneNumberUtil.zoneNumberEntities().size();
        for (int i = 0; i < size; i++) {
            if (String.valueOf(((ZoneNumberEntity) ZoneNumberUtil.zoneNumberEntities().get(i)).getNum()).equals(selectedNumber)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Only ok notifies the listener; cancel and any other id fall through to dismiss.
        switch (v.getId()) {
            case R.id.ok:
                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(selectedEntity);
                }
                break;
        }
        dismiss();
    }

    @Override
    public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
        // Takes the entity at the wheel's current position from the adapter's own list.
        selectedEntity = (ZoneNumberEntity) parent.getAdapter().getItem(position);
    }

    @Override
    public void onNothingSelected(TosAdapterView<?> parent) {

    }


    public interface ItemClickListener {
        public void onItemClickListener(ZoneNumberEntity entity);
    }

    public class ZoneNumberAdapter extends BaseAdapter {

        /**
         * A copy of ZoneNumberUtil's entities, taken once when the adapter is built.
         */
        List<ZoneNumberEntity> entities = new ArrayList<>();

        public ZoneNumberAdapter() {
            entities.addAll(ZoneNumberUtil.zoneNumberEntities());
        }

        @Override
        public int getCount() {
            return entities.size();
        }

        @Override
        public ZoneNumberEntity getItem(int position) {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position; no stable ids are provided.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextView textView = null;
            // New rows are plain TextViews, 25 dp tall and centred. Recycled rows are cast back to
            // TextView, which holds because this method only ever creates TextViews.
            if (convertView == null) {
                textView = new TextView(parent.getContext());
                textView.setLayoutParams(new TosGallery.LayoutParams(TosGallery.LayoutParams.MATCH_PARENT, UIUtil.dp(25)));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                // Opaque black is the starting colour; it is replaced by the t_c_black_505761
                // resource whenever the fragment is added.
                textView.setTextColor(0xFF000000);
            } else {
                textView = (TextView) convertView;
            }
            // Positions past the end of the list skip the update, so a recycled row keeps its
            // previous text.
            if (position < entities.size()) {
                ZoneNumberEntity entity = entities.get(position);
                textView.setText(entity.getCountry_ch() + "(+" + entity.getNum() + ")");
                // getResources() needs the fragment to be attached, which is why isAdded is
                // checked first.
                if (ZoneNumberDialog.this != null && ZoneNumberDialog.this.isAdded()) {
                    textView.setTextColor(getResources().getColor(R.color.t_c_black_505761));
                }
            }
            return textView;
        }
    }
}
