/*
 * Click listener that shifts a month fragment. It takes a position from the recycler view's layout
 * manager and offsets it by −1 when direction is 0, or by +1 otherwise. It then adds that many
 * months to a UTC calendar built from the constraints and shows the result.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Calendar;

public final class MonthNavigationListener implements View.OnClickListener {
	public final MonthFragment monthFragment;
	public final com.google.android.material.datepicker.c constraints;
    public final int direction;
	
	public MonthNavigationListener(MonthFragment monthFragment, com.google.android.material.datepicker.c constraints, int direction) {
		this.direction = direction;
		this.monthFragment = monthFragment;
		this.constraints = constraints;
	}

	@Override
	public void onClick(View view) {
		MonthFragment fragment = null;
		com.google.android.material.datepicker.c constraints = null;
		int layout = 0;
		Calendar calendar = null;
		switch (direction) {
			case 0:
				fragment = monthFragment; 
				layout = ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).P0() - 1; 
				constraints = this.constraints; 
				calendar = CalendarUtils.getUtcCalendar(constraints.d.j.j);
				break;
			default:
				fragment = monthFragment; 
				layout = ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).O0() + 1; 
				constraints = this.constraints; 
				calendar = CalendarUtils.getUtcCalendar(constraints.d.j.j);
				break;
		}
		// Field 2 is Calendar.MONTH, so the position is added as a count of months. For example,
		// position 5 with direction 0 adds 4 months.
		calendar.add(2, layout);
		fragment.setMonth(new CalendarMonth(calendar));
	}	

}
