/*
 * Turns a click on a department row into a department choice on the new-ticket view model.
 * onItemClick reads the department at the clicked position from the view model's departments list,
 * checks that its id is present in that list, and stores the id in departmentId. If the id is
 * absent it throws, and rethrow lets that checked exception leave a listener method that cannot
 * declare it.
 */
package app.ticketing;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

import io.nordadex.stadroid.more.model.TicketDepartment;
import io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketFragment;
import io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketViewModel;

import java.util.Iterator;
import java.util.List;

public final class DepartmentSelectListener implements AdapterView.OnItemClickListener {
    public final NewTicketFragment fragment;

    public DepartmentSelectListener(NewTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long rowId) {
        try {
            int unsetId = NewTicketFragment.UNSET_ID;
            Intrinsics.checkNotNullParameter(this.fragment, "this$0");
            List<TicketDepartment> departments = this.fragment.getViewModel().departments.getValue();
            // A null list or a null entry at position leaves departmentId unchanged; an
            // out-of-range position throws from get, and that exception is rethrown as is.
            if (departments != null) {
                TicketDepartment department = departments.get(position);
                if (department != null) {
                    long departmentId = department.getId();
                    NewTicketViewModel viewModel = this.fragment.getViewModel();
                    boolean exists = false;
                    // The list is read again and scanned by id; the first match ends the loop, so
                    // duplicate ids count once. With ids [3, 7] and a clicked id 7, the scan stops
                    // on the second entry.
                    List<TicketDepartment> currentDepartments = viewModel.departments.getValue();
                    if (currentDepartments != null) {
                        if (!currentDepartments.isEmpty()) {
                            Iterator<TicketDepartment> it = currentDepartments.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                } else if (it.next().getId() == departmentId) {
                                    exists = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (exists) {
                        viewModel.departmentId.setValue(Long.valueOf(departmentId));
                        return;
                    }
                    // Reached when the id is absent, for example when the reread list is empty;
                    // the message then reads "Department id 7 not exists".
                    throw new Exception("Department id " + departmentId + " not exists");
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets the checked exception escape a listener method that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
