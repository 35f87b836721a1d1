/*
 * Response that carries an RF card together with a QR flow item.
 */
package com.ixtatra.smartmgr.entities.resp;

import com.ixtatra.smartmgr.entities.db.RfCard;
import com.ixtatra.smartmgr.entities.def.QRFlowItem;

public class RfCardRSP {

	private RfCard card;
	private QRFlowItem qrFlowItem;

	public RfCard getCard() {
		return card;
	}

	public void setCard(RfCard card) {
		this.card = card;
	}

	public QRFlowItem getQrFlowItem() {
		return qrFlowItem;
	}

	public void setQrFlowItem(QRFlowItem qrFlowItem) {
		this.qrFlowItem = qrFlowItem;
	}
}
