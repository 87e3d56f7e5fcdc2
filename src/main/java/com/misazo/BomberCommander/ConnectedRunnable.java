package com.misazo.BomberCommander;

class ConnectedRunnable implements Runnable {

	final AcceptThread owner;
	
	ConnectedRunnable(AcceptThread owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// HostActivity.socket must be set when this runs, since the remote device name is read
		// from it.
		owner.activity.showStatus(false, String.format(owner.activity.getResources().getString(R.string.connected_to), HostActivity.socket.getRemoteDevice().getName()));
		owner.activity.setWaiting(true);
	}

}
