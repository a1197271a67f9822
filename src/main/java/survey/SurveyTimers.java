/*
 * Bundles the app lifecycle data source, whose locale source feeds the conditions, with the shared
 * Timer.
 */
package survey;

import java.util.Timer;

public final class SurveyTimers {
	public final common.AppLifecycle dataSource;
	public final Timer timer;

public SurveyTimers(common.AppLifecycle dataSource, Timer timer){
	this.dataSource = dataSource;
	this.timer = timer;
	}

}
