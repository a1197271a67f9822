package survey;

import java.util.Timer;

/**
 * Carries the data source and the shared Timer used when building each controller's conditions.
 */
public final class SurveyTimers {
	public final data.DataSource dataSource;
	public final Timer timer;

public SurveyTimers(data.DataSource dataSource, Timer timer){
	this.dataSource = dataSource;
	this.timer = timer;
	}

}
