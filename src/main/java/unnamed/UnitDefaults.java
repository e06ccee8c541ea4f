/*
 * Picks the default unit shown in the first or second slot of a unit type. A hard-coded position
 * per type id can be overridden by a value saved in shared preferences. saveDefaultUnit writes the
 * value that getSavedIndex later reads, and both use the same key built from the type id and a
 * slot suffix. getDefaultUnit combines the two and returns the unit at that position in the
 * registry's unit list for the type.
 */
package unnamed;

import android.content.Context;

import com.snail.utilsdk.SharedPreferencesUtil;
import com.st.calculator.convert.bean.UnitBean;
import com.st.calculator.convert.bean.UnitTypeBean;

public class UnitDefaults {

    /**
     * The suffixes tell the two slots apart in preference keys, so each type keeps separate first
     * and second defaults.
     */
    private  static String firstDefaultSuffix = "_first_default_unit";
    private  static String secondDefaultSuffix = "_second_default_unit";

    /**
     * The first flag selects the slot. It gets the built-in position from the switch, lets a saved
     * value replace it, then looks the unit up by position.
     */
    public static  UnitBean getDefaultUnit(Context context, UnitTypeBean typeBean, boolean first){

            // built-in default unit index per type, used when nothing was saved
            int index = 0;
            // Types 17, 11 and 5 set only the first slot, so their second slot keeps position 0.
            // For example, type 13 gives position 4 for the first slot and 6 for the second.
            switch (typeBean.getTypeId()){
                case 1:
                case 8:
                    index = first ? 0 : 1;
                    break;
                case 17:
                    if(first){
                        index = 1;
                    }
                    break;
                case 13:
                    if(first){
                        index = 4;
                    }else{
                        index = 6;
                    }
                    break;
                case 11:
                    if(first){
                        index = 9;
                    }
                    break;
                case 9:
                    if(first){
                        index = 1;
                    }else{
                        index = 11;
                    }
                    break;
                case 3:
                    if(first){
                        index = 3;
                    }else{
                        index = 6;
                    }
                    break;
                case 6:
                    if(first){
                        index = 4;
                    }else{
                        index = 7;
                    }
                    break;
                case 5:
                    if(first){
                        index = 27;
                    }
                    break;
                case 16:
                    if(first){
                        index = 3;
                    }else{
                        index = 4;
                    }
                    break;
                case 4:
                    if(first){
                        index = 8;
                    }else{
                        index = 13;
                    }
                    break;
                case 2:
                    if(first){
                        index = 2;
                    }else{
                        index = 0;
                    }
                    break;
                case 0:
                    index = first ? 2 : 1;
                    break;
                case 12:
                    index = first ? 8 : 4;
                    break;
                case 14:
                    index = first ? 4 : 0;
                    break;
                case 10:
                    if(first){
                        index = 2;
                    }else{
                        index = 0;
                    }
                    break;
                case 7:
                    if(first){
                        index = 0;
                    }else{
                        index = 2;
                    }
                    break;
                case 15:
                    if(first){
                        index = 2;
                    }else{
                        index = 0;
                    }
                    break;
            }

        // With nothing saved, getSavedIndex returns the switch's position unchanged.
        index = getSavedIndex(context,typeBean,first,index);


            // The result, saved or built-in, is used directly as a position in the unit list. A
            // value outside that list makes this lookup fail.
            return UnitTypeRegistry.unitTypes.get(typeBean.getTypeId()).getUnits().get(index);
    }



    public static  void saveDefaultUnit(Context context, UnitTypeBean typeBean, UnitBean unitBean, boolean first){
        // The key is the type id followed by the suffix, for example "13_first_default_unit". The
        // value stored is the unit's id, which getDefaultUnit later treats as a list position.
        SharedPreferencesUtil.getInstance(context).putInt(typeBean.getTypeId()+(first?firstDefaultSuffix:secondDefaultSuffix),unitBean.getUnitId());
    }

    public static  int getSavedIndex(Context context, UnitTypeBean typeBean, boolean first,int defaultIndex){
        // Reads the same key that saveDefaultUnit writes and returns defaultIndex when no value is
        // stored.
        return SharedPreferencesUtil.getInstance(context).getInt(typeBean.getTypeId()+(first?firstDefaultSuffix:secondDefaultSuffix),defaultIndex);
    }




}
