package sticker.framework.view;

import com.dalveren.sz.sysalia.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.sysalia.sticker.framwork.model.StickerVm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sticker.framework.StickerItem;
import sticker.log.CrashLogger;

/**
 * Store the ViewModels. update the views
 */
public class StickerVmStore {
    public final StickerManager manager;
    public StickerVmStoreListener listener;
    public Map<StickerItem<?, ?, ?>, List<StickerVm>> vmsByType = new HashMap<>();

    public StickerVmStore(StickerManager manager) {
        this.manager = manager;
    }

    /**
     * Sorts by the type's scale first and then by tranZ, so a higher-scale type always lies above
     * a lower one. Both types must be registered, or getScale throws.
     */
    private int compareByZ(StickerVm info1, StickerVm info2) {
        //Order by the scale of the sticker type, then by Z
        StickerItem<? extends StickerVm, ? extends BaseStickerCreateDto, ?> stickerInfobyStickerType1 = this.manager
                .getStickerType(info1.type);
        StickerItem<? extends StickerVm, ? extends BaseStickerCreateDto, ?> stickerInfobyStickerType2 = this.manager
                .getStickerType(info2.type);
        if (Float.compare(stickerInfobyStickerType1.getScale(), stickerInfobyStickerType2.getScale()) == 0) {
            //If they have the same scale,then use the Z attr to compare
            return Float.compare(info1.tranZ, info2.tranZ);
        } else { //use scale to compare
            return Float.compare(stickerInfobyStickerType1.getScale(),
                    stickerInfobyStickerType2.getScale());
        }
    }

    /**
     * add the vm of a sticker per stickerType
     *
     * @param sticker the sticker entity
     * @param vm the vm
     */
    public <VM1 extends StickerVm> void addViewModel(StickerItem<StickerVm, ?, ?> sticker, StickerVm vm) {
        List<StickerVm> stickerVmList = vmsByType.get(sticker);
        if (stickerVmList == null) {
            stickerVmList = new ArrayList<>();
            vmsByType.put(sticker, stickerVmList);
        }
        stickerVmList.add(vm);
        if (listener != null) {
            listener.onViewModelAdded(sticker, vm);
        }
    }

    /**
     * Builds a new list on each call, sorted bottom to top; edits to it do not reach the store.
     */
    public List<StickerVm> getAllViewModels() {
        if (this.vmsByType == null) {
            return null;
        }
        List<StickerVm> stickerVms = new ArrayList<>();
        for (Map.Entry<StickerItem<?, ?, ?>, List<StickerVm>> entry : vmsByType.entrySet()) {
            if (entry.getValue() != null) {
                stickerVms.addAll(entry.getValue());
            }
        }
        Collections.sort(stickerVms, (stickerVm1, stickerVm2) -> compareByZ(stickerVm1, stickerVm2));
        return stickerVms;
    }

    /**
     * Takes the highest Z across every type with the same scale, not only this type. The result
     * never drops below 0, so an empty set or only negative Z values give 0. The scales are
     * compared with exact float equality.
     */
    public float getMaxTranZ(int stickerType) {
        StickerItem<?, ?, ?> sticker = manager.getStickerType(stickerType);
        if (sticker == null) {
            return 0.0F;
        }
        float tranZ = 0f;
        for (Map.Entry<StickerItem<?, ?, ?>, List<StickerVm>> entry : vmsByType.entrySet()) {
            //相同 scale 的最大 z 值，跟 type 无关
            if (sticker.getScale() == entry.getKey().getScale()) {
                for (StickerVm stickerVm : entry.getValue()) {
                    tranZ = Math.max(tranZ, stickerVm.tranZ);
                }
            }
        }
        return tranZ;
    }

    public int getTotalCount() {
        if (vmsByType == null) {
            return 0;
        }
        int totalCount = 0;
        for (Map.Entry<StickerItem<?, ?, ?>, List<StickerVm>> entry : vmsByType.entrySet()) {
            if (entry.getValue() != null) {
                totalCount += entry.getValue().size();
            }
        }
        return totalCount;
    }

    public int getCount(int stickerType) {
        if (vmsByType == null) {
            return 0;
        }
        StickerItem<?, ?, ?> sticker = manager.getStickerType(stickerType);
        if (sticker == null) {
            return 0;
        }
        List<StickerVm> vms = vmsByType.get(sticker);
        return vms != null ? vms.size() : 0;
    }

    /**
     * Returns the live list, so changes to it change the store. The result is null for an unknown
     * type or for a type with nothing added yet.
     */
    public List<StickerVm> getViewModels(int stickerType) {
        StickerItem<?, ?, ?> sticker = manager.getStickerType(stickerType);
        if (sticker == null) {
            return null;
        }
        return vmsByType.get(sticker);
    }

    /**
     * Remove the StickerVm from store
     *
     * @param stickerVm the view model to remove
     * @param isUserTriggered "Remove" trigger source: true ( initiated by user in UI) , otherwise.
     * @return true : success, or false
     */
    public boolean removeViewModel(StickerVm stickerVm, boolean isUserTriggered) {
        StickerItem<?, ?, ?> sticker = manager.getStickerType(stickerVm.type);
        List<StickerVm> stickerVms = vmsByType.get(sticker);
        if (stickerVms != null) {
            boolean removeSuccess = stickerVms.remove(stickerVm);
            if (removeSuccess) {
                CrashLogger.log("StickerVmStore", "#removeViewModel success " + stickerVm);
                if (listener != null) {
                    listener.onViewModelRemoved(stickerVm, isUserTriggered);
                }
            } else {
                CrashLogger.log("StickerVmStore", "removeViewModel fail " + stickerVm);
            }
            return removeSuccess;
        }
        CrashLogger.log("StickerVmStore", "removeViewModel fail " + stickerVm);
        return false;
    }

    public void setListener(StickerVmStoreListener listener) {
        this.listener = listener;
    }

    public interface StickerVmStoreListener {

        void onViewModelAdded(StickerItem<StickerVm, ?, ?> sticker, StickerVm vm);

        /**
         * Callback for when an entry is removed
         *
         * @param vm the view model for the entry
         * @param isUserTriggered "Remove" trigger source: true ( initiated by user in UI) , otherwise.
         */
        void onViewModelRemoved(StickerVm vm, boolean isUserTriggered);
    }
}
