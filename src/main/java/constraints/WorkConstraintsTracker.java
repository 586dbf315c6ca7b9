/*
 * Tracks whether work specs are held back by device constraints, using a fixed array of seven
 * controllers for battery, storage and network states. replace gives every controller the new work
 * specs, detaching this tracker as callback first and reattaching it afterwards.
 * areAllConstraintsMet asks each controller whether a given id is currently constrained, and reset
 * clears the controllers' matching ids and removes them as listeners. All three methods run under
 * one lock, so their calls do not interleave.
 */
package constraints;

import android.content.Context;

import controllers.BatteryChargingController;
import controllers.BatteryNotLowController;
import controllers.ConstraintController;
import controllers.NetworkConnectedController;
import controllers.NetworkMeteredController;
import controllers.NetworkNotRoamingController;
import controllers.NetworkUnmeteredController;
import controllers.StorageNotLowController;

import executor.TaskExecutor;

import logging.Logger;

import model.WorkSpec;

public class WorkConstraintsTracker implements ConstraintController.OnConstraintUpdatedCallback {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final WorkConstraintsCallback mCallback;
    public final ConstraintController<?>[] mConstraintControllers;
    public final Object mLock;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, WorkConstraintsCallback callback) {
        // Uses the application context, so the controllers do not hold on to the caller's own
        // context.
        context = context.getApplicationContext();
        mCallback = callback;
        mConstraintControllers = new ConstraintController<?>[]{
                new BatteryChargingController(context, taskExecutor),
                new BatteryNotLowController(context, taskExecutor), new StorageNotLowController(context, taskExecutor),
                new NetworkConnectedController(context, taskExecutor), new NetworkUnmeteredController(context, taskExecutor),
                new NetworkNotRoamingController(context, taskExecutor), new NetworkMeteredController(context, taskExecutor)};
        mLock = new Object();
    }

    public boolean areAllConstraintsMet(String workSpecId) {
        synchronized (mLock) {
            for (ConstraintController controller : mConstraintControllers) {
                Object value = controller.mCurrentValue;
                // A controller blocks the id only when it has a current value, that value counts
                // as constrained, and the id is among its matching ids; a controller with no value
                // yet blocks nothing. For example, if the charging controller is constrained and
                // holds the id, the method logs that controller's name and returns false.
                if (value != null && controller.isConstrained(value) && controller.mMatchingWorkSpecIds.contains(workSpecId)) {
                    Logger.get().debug(TAG,
                            String.format("Work %s constrained by %s", workSpecId,
                                    controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    public void replace(Iterable<WorkSpec> workSpecs) {
        synchronized (mLock) {
            for (ConstraintController controller : mConstraintControllers) {
                // Clears the callback and notifies the controller with its current value before
                // any spec list changes.
                if (controller.mCallback != null) {
                    controller.mCallback = null;
                    controller.updateCallback(null, controller.mCurrentValue);
                }
            }

            for (ConstraintController<?> controller : mConstraintControllers) {
                controller.replace(workSpecs);
            }

            // Reattaches this tracker only after every controller holds the new specs, passing
            // each controller's current value along with the callback.
            for (ConstraintController controller : mConstraintControllers) {
                if (controller.mCallback != this) {
                    controller.mCallback = this;
                    controller.updateCallback(this, controller.mCurrentValue);
                }
            }
        }
    }

    public void reset() {
        synchronized (mLock) {
            for (ConstraintController controller : mConstraintControllers) {
                // Controllers with no matching ids are skipped, so a listener is removed only from
                // a controller that had work specs.
                if (!controller.mMatchingWorkSpecIds.isEmpty()) {
                    controller.mMatchingWorkSpecIds.clear();
                    controller.mTracker.removeListener(controller);
                }
            }
        }
    }
}
