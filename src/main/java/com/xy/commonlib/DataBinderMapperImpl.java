/*
 * Data-binding mapper for this module that maps no layouts of its own: both lookup tables are
 * empty except binding id 0, so lookups return null or 0, and real bindings come from the
 * base-adapters mapper returned by collectDependencies.
 */
package com.xy.commonlib;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get returns 0 for every layout and neither tag check ever throws.
     */
    private static final SparseIntArray tagRequiredIds=new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,int layoutId) {
        if(tagRequiredIds.get(layoutId)>0&&view.getTag()==null){
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,int layoutId) {
        // Returns null for a null or empty view array; otherwise it throws only when the layout
        // needs a tag and the first view has none.
        if(view==null||view.length==0||tagRequiredIds.get(layoutId)<=0||view[0].getTag()!=null){
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }


    @Override
    public int getLayoutId(String key) {
        if(key==null){
            return 0;
        }
        // Unknown names map to 0, as does a null key; with the empty map, every key yields 0.
        Integer tmpVal=LayoutNameMap.nameToId.get(key);
        return tmpVal==null?0:tmpVal;
    }


    @Override
    public String convertBrIdToString(int id) {
        return IdNameMap.idToName.get(id);
    }


    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList=new ArrayList<>(1);
        arrayList.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }


    private static class IdNameMap {
        static final SparseArray<String> idToName=new SparseArray<>(2);
        static{
            idToName.put(0,"_all");
        }

    }


    private static class LayoutNameMap {
        static final HashMap<String,Integer> nameToId=new HashMap<>(0);
    }
}
