/*
 * Binds a row with a label and a Spinner to a PlayerNameList entry that carries a list of options,
 * showing option names but reporting option ids through DarumInterface. refreshUI builds the
 * adapter. It then selects the option matching the saved value or, when there is no saved value,
 * reports the first option's id as the default. Only after that does it install the selection
 * listener, and each pick writes the id back into the entry and reports it.
 */
package com.garterex.lidushangcheng.signup;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;

import java.util.ArrayList;
import java.util.List;

public class DatumDownHolder {
    SignUpPlayerDatumActivity.DarumInterface darumInterface;
    Context mContext;
    private TextView name;
    private Spinner spinner;

    public DatumDownHolder(Context context, SignUpPlayerDatumActivity.DarumInterface darumInterface, View itemView) {
        this.mContext = context;
        this.darumInterface = darumInterface;
        name = (TextView) itemView.findViewById(R.id.tj_name);
        spinner = (Spinner) itemView.findViewById(R.id.tj_sp);

    }


    private PlayerNameList data;

    public void refreshUI(final PlayerNameList data) {
        this.data = data;
        name.setText(data.getParamName() + "：");
        if(data!=null&&data.getList()!=null){
            // Names are added in list order, so spinner position i is list index i in the
            // listener.
            List<String> splist=new ArrayList<String>();
            for (int i=0;i<data.getList().size();i++){
                splist.add(data.getList().get(i).getAreaSelectName());
            }
            spinner.setAdapter(new ArrayAdapter<>(mContext,android.R.layout.simple_spinner_item,splist));

            if(data.getParamValue()!=null){
                for (int i=0;i<data.getList().size();i++){
                    if(data.getParamValue().equals(data.getList().get(i).getActiveAuditionAreaSelectId())){
                        spinner.setSelection(i);
                        // Jumping i to the size stops the scan at the first matching id; with no
                        // match the spinner stays at position 0 and nothing is reported here.
                        i=data.getList().size();
                    }
                }
            }else {
                if(data.getList().size()!=0){
                    // With options A (id 3) and B (id 5) and no saved value, 3 is reported,
                    // matching position 0; an empty list reports nothing, and paramValue stays
                    // null.
                    darumInterface.result(data.getFieldName(), data.getList().get(0).getActiveAuditionAreaSelectId());
                }

            }
            // Set after the initial selection above; each pick reports the chosen entry's id, not
            // its display name, and keeps it so a rebind shows and reports the same entry.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Storing the id lets a later refreshUI find this option in the matching loop
                    // above.
                    data.setParamValue(data.getList().get(i).getActiveAuditionAreaSelectId());
                    darumInterface.result(data.getFieldName(), data.getList().get(i).getActiveAuditionAreaSelectId());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


        }

    }



}
