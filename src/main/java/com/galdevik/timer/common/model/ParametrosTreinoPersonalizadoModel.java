/*
 * Bundles a workout's parameters with its ordered blocks, each block paired with its list of
 * Status entries, and packs the whole tree into one Wearable DataMap. getDataMap first tags the
 * map with a type header through AppUtils, then nests the parameters map, then builds one child
 * map per block. Each block's own getDataMap nests its BlocoStatus map and one map per Status.
 * List order is kept in every resulting DataMap array list.
 */
package com.galdevik.timer.common.model;

import com.google.android.gms.wearable.DataMap;

import app.util.helpers.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ParametrosTreinoPersonalizadoModel implements Serializable {

    private ParametrosTreinoPersonalizado parametrosTreinoPersonalizado;
    private ArrayList<BlocoStatusModel> blocoStatusModelArrayList;

    public ParametrosTreinoPersonalizadoModel() {
    }

    public ParametrosTreinoPersonalizadoModel(ParametrosTreinoPersonalizado parametrosTreinoPersonalizado, ArrayList<BlocoStatusModel> blocoStatusModelArrayList) {
        this.parametrosTreinoPersonalizado = parametrosTreinoPersonalizado;
        this.blocoStatusModelArrayList = blocoStatusModelArrayList;
    }

    public ArrayList<BlocoStatusModel> getBlocoStatusModelArrayList() {
        return blocoStatusModelArrayList;
    }

    /**
     * Retorna os dados de ParametrosTreinoPersonalizadoModel em um objeto DataMap
     */
    public DataMap getDataMap() {
        DataMap dataMap = new DataMap();
        // Writes the type header through AppUtils before any payload key; its arguments are
        // literals fixed at this call.
        AppUtils.putTypeHeader(dataMap, "hour", "typeDataMap", 5);
        // Requires parametrosTreinoPersonalizado to be set; the no-arg constructor leaves it null,
        // and this call would then throw a NullPointerException.
        dataMap.putDataMap("parametrosTreinoPersonalizado", parametrosTreinoPersonalizado.getDataMapPersonalizado());

        ArrayList<DataMap> dataMapArrayList = new ArrayList<>();
        // Iterates in list order, so the array list keeps block order. The list must be non-null;
        // an empty list stores an empty array list under the key.
        for (BlocoStatusModel blocoStatusModel : blocoStatusModelArrayList) {
            dataMapArrayList.add(blocoStatusModel.getDataMap());
        }

        dataMap.putDataMapArrayList("dataMapBlocoStatusModelArrayList", dataMapArrayList);

        return dataMap;
    }

    public ParametrosTreinoPersonalizado getParametrosTreinoPersonalizado() {
        return parametrosTreinoPersonalizado;
    }

    public void setBlocoStatusModelArrayList(ArrayList<BlocoStatusModel> blocoStatusModelArrayList) {
        this.blocoStatusModelArrayList = blocoStatusModelArrayList;
    }

    public void setParametrosTreinoPersonalizado(ParametrosTreinoPersonalizado parametrosTreinoPersonalizado) {
        this.parametrosTreinoPersonalizado = parametrosTreinoPersonalizado;
    }

    /**
     * One block with its ordered Status entries; unlike the outer class it has no no-arg
     * constructor, so both parts are supplied at creation.
     */
    public static class BlocoStatusModel implements Serializable {
        private BlocoStatus blocoStatus;
        private ArrayList<Status> arrayListStatus;

        public BlocoStatusModel(BlocoStatus blocoStatus, ArrayList<Status> arrayListStatus) {
            this.blocoStatus = blocoStatus;
            this.arrayListStatus = arrayListStatus;
        }

        public ArrayList<Status> getArrayListStatus() {
            return arrayListStatus;
        }

        public BlocoStatus getBlocoStatus() {
            return blocoStatus;
        }

        public DataMap getDataMap() {
            DataMap dataMap = new DataMap();
            // Has the same shape one level down: the block's own map, then one map per Status, in
            // order, under dataMapArrayListStatus. Both blocoStatus and arrayListStatus must be
            // non-null.
            dataMap.putDataMap("blocoStatus", blocoStatus.getDataMap());

            ArrayList<DataMap> dataMapArrayList = new ArrayList<>();
            for (Status status : arrayListStatus) {
                dataMapArrayList.add(status.getDataMap());
            }

            dataMap.putDataMapArrayList("dataMapArrayListStatus", dataMapArrayList);

            return dataMap;
        }

        public void setArrayListStatus(ArrayList<Status> arrayListStatus) {
            this.arrayListStatus = arrayListStatus;
        }

        public void setBlocoStatus(BlocoStatus blocoStatus) {
            this.blocoStatus = blocoStatus;
        }
    }

}
