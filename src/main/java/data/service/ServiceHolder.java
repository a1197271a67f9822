/*
 * Holds a PnlDataSource passed in at construction, with no null check.
 */
package data.service;

import app.telrenex.repository.PnlDataSource;

public final class ServiceHolder {

    public final PnlDataSource service;

    public ServiceHolder(PnlDataSource service) {

        this.service = service;
    }
}
