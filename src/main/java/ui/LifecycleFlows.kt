package ui

import androidx.lifecycle.LifecycleOwner
import app.kyc.companyinfo.SignatureOwnerListUpdater
import flows.collectLifecycleFlow
import kotlinx.coroutines.flow.Flow

/** Hands every list of signature owners the flow emits to the updater while the owner is started. */
fun collectLifecycleFlow(owner: LifecycleOwner, flow: Flow<List<Pair<String, String>>>, updater: SignatureOwnerListUpdater) =
    owner.collectLifecycleFlow(flow) { updater.update(it) }
