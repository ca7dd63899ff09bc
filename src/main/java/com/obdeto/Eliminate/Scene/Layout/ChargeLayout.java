/*
 * A shop recharge page with nine purchase tiers in a two-column grid, plus back and buy buttons.
 * Tapping a tier records its number in the static buyType, highlights that button and starts a
 * purchase through MMSDK at once. The buy button starts another purchase for whichever tier was
 * last recorded. The shared callback mmsdkBack adds a fixed gold amount for the paid code through
 * Share, or shows a toast if payment fails.
 */
package com.obdeto.Eliminate.Scene.Layout;

import android.widget.Toast;

import com.obdeto.Eliminate.Scene.MallScene;
import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.Eliminate.mm.MMSDK;
import com.obdeto.Eliminate.tool.Share;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

/**
 * 充值界面
 *
 */
public class ChargeLayout extends ViewGroupEntity{
	
	/**
	 *判断 是否购买,购买类型 
	 */
	public static boolean isBuy = false;
	/**
	 * Holds a value from 1 to 9, and Buy sends MMSDK.APP_CODE[buyType - 1]. Because the field is
	 * static, it is shared by every ChargeLayout and survives after a layout is gone. It starts at
	 * 1, and the back button resets it to 1, so buy without a tier choice purchases the first
	 * tier.
	 */
	public static int buyType = 1;
	
	/**
	 * 购买按钮 ，返回按钮，1~9 购买按钮，及图片
	 */
	ButtonEntity yuan1;
	ButtonEntity yuan2;
	ButtonEntity yuan3;
	ButtonEntity yuan4;
	ButtonEntity yuan5;
	ButtonEntity yuan6;
	ButtonEntity yuan7;
	ButtonEntity yuan8;
	ButtonEntity yuan9;
	ButtonEntity back;
	ButtonEntity buy;

	/**
	 * Each label sprite is centred over the button with the same number and is attached right
	 * after that button.
	 */
	PackerSprite ps_yuan1;
	PackerSprite ps_yuan2;
	PackerSprite ps_yuan3;
	PackerSprite ps_yuan4;
	PackerSprite ps_yuan5;
	PackerSprite ps_yuan6;
	PackerSprite ps_yuan7;
	PackerSprite ps_yuan8;
	PackerSprite ps_yuan9;
	/**
	 * Used to switch pages and to get the Activity that Share and Toast need for gold storage and
	 * messages.
	 */
	MallScene scene;

	/**
	 * scene is assigned before initView so that clicks and payment callbacks can reach it.
	 */
	public ChargeLayout(float pX, float pY, float pWidth, float pHeight, MallScene scene) {
		super(pX, pY, pWidth, pHeight);
		this.scene = scene;
		initView();
	}
	
	private void initView(){
		
		// Anchors the grid 25 px in from the layout's left edge, with its top 200 px above the
		// layout's vertical centre.
		yuan1 = new ButtonEntity(getX() + 25, getCentreY() - 200, "buy_button");
		attachChild(yuan1);
		yuan1.setOnClickListener(onClickListener);
		ps_yuan1 = new PackerSprite(0, 0, "buy_font_pay1");
		ps_yuan1.setCentrePosition(yuan1.getCentreX(), yuan1.getCentreY());
		attachChild(ps_yuan1);
		
		// Right-column buttons start 5 px after the left neighbour's right edge, on the same row.
		yuan2 = new ButtonEntity(yuan1.getRightX() + 5, yuan1.getY(), "buy_button");
		attachChild(yuan2);
		yuan2.setOnClickListener(onClickListener);
		ps_yuan2 = new PackerSprite(0, 0, "buy_font_pay2");
		ps_yuan2.setCentrePosition(yuan2.getCentreX(), yuan2.getCentreY());
		attachChild(ps_yuan2);
		
		// Each new row starts 15 px below the previous row's bottom, aligned to the left column.
		yuan3 = new ButtonEntity(yuan1.getX(), yuan1.getBottomY() + 15, "buy_button");
		attachChild(yuan3);
		yuan3.setOnClickListener(onClickListener);
		ps_yuan3 = new PackerSprite(0, 0, "buy_font_pay4");
		ps_yuan3.setCentrePosition(yuan3.getCentreX(), yuan3.getCentreY());
		attachChild(ps_yuan3);
		
		yuan4 = new ButtonEntity(yuan3.getRightX() + 5, yuan3.getY(), "buy_button");
		attachChild(yuan4);
		yuan4.setOnClickListener(onClickListener);
		ps_yuan4 = new PackerSprite(0, 0, "buy_font_pay5");
		ps_yuan4.setCentrePosition(yuan4.getCentreX(), yuan4.getCentreY());
		attachChild(ps_yuan4);
		
		yuan5 = new ButtonEntity(yuan3.getX(), yuan3.getBottomY() + 15, "buy_button");
		attachChild(yuan5);
		yuan5.setOnClickListener(onClickListener);
		ps_yuan5 = new PackerSprite(0, 0, "buy_font_pay6");
		ps_yuan5.setCentrePosition(yuan5.getCentreX(), yuan5.getCentreY());
		attachChild(ps_yuan5);
		
		yuan6 = new ButtonEntity(yuan5.getRightX() + 5, yuan5.getY(), "buy_button");
		attachChild(yuan6);
		yuan6.setOnClickListener(onClickListener);
		ps_yuan6 = new PackerSprite(0, 0, "buy_font_pay8");
		ps_yuan6.setCentrePosition(yuan6.getCentreX(), yuan6.getCentreY());
		attachChild(ps_yuan6);
		
		yuan7 = new ButtonEntity(yuan5.getX(), yuan5.getBottomY() + 15, "buy_button");
		attachChild(yuan7);
		yuan7.setOnClickListener(onClickListener);
		ps_yuan7 = new PackerSprite(0, 0, "buy_font_pay10");
		ps_yuan7.setCentrePosition(yuan7.getCentreX(), yuan7.getCentreY());
		attachChild(ps_yuan7);
		
		yuan8 = new ButtonEntity(yuan7.getRightX() + 5, yuan7.getY(), "buy_button");
		attachChild(yuan8);
		yuan8.setOnClickListener(onClickListener);
		ps_yuan8 = new PackerSprite(0, 0, "buy_font_pay15");
		ps_yuan8.setCentrePosition(yuan8.getCentreX(), yuan8.getCentreY());
		attachChild(ps_yuan8);
		
		// The ninth tier sits alone in a fifth row under the left column.
		yuan9 = new ButtonEntity(yuan7.getX(), yuan7.getBottomY() + 15, "buy_button");
		attachChild(yuan9);
		yuan9.setOnClickListener(onClickListener);
		ps_yuan9 = new PackerSprite(0, 0, "buy_font_pay20");
		ps_yuan9.setCentrePosition(yuan9.getCentreX(), yuan9.getCentreY());
		attachChild(ps_yuan9);

		// Back is created at x 0 and then moved so that its right edge lands 20 px left of the
		// layout centre. Its top is 180 px above the layout's bottom.
		back = new ButtonEntity(0, getBottomY() - 180, "shop_back");
		back.setRightPositionX(getCentreX() - 20);
		back.setOnClickListener(onClickListener);
		attachChild(back);

		buy = new ButtonEntity(0, 0, "shop_buy");
		// Buy's left edge is 40 px right of back's right edge, which is centreX + 20. The two
		// buttons therefore sit 40 px apart, evenly around the centre. This step depends on back
		// having been positioned first.
		buy.setPosition(back.getRightX() + 40, back.getY());
		buy.setOnClickListener(onClickListener);
		attachChild(buy);
	}
	
	private void which(){
		
	}
	
	/**
	 * Tier n sends APP_CODE[n - 1], so type 4 sends APP_CODE[3]. A type outside 1 to 9 sends
	 * nothing. The outcome is reported only through mmsdkBack.
	 */
	private void Buy(int type){
		
		if(type == 1){
			MMSDK.getInstance().buy(MMSDK.APP_CODE[0], mmsdkBack);
		}else if(type == 2){
			MMSDK.getInstance().buy(MMSDK.APP_CODE[1], mmsdkBack);
		}else if(type == 3){
			MMSDK.getInstance().buy(MMSDK.APP_CODE[2], mmsdkBack);
		}else if(type == 4){
			MMSDK.getInstance().buy(MMSDK.APP_CODE[3], mmsdkBack);
		}else if(type == 5){
			MMSDK.getInstance().buy(MMSDK.APP_CODE[4], mmsdkBack);
		}else if(type == 6){
			MMSDK.getInstance().buy(MMSDK.APP_CODE[5], mmsdkBack);
		}else if(type == 7){
			MMSDK.getInstance().buy(MMSDK.APP_CODE[6], mmsdkBack);
		}else if(type == 8){
			MMSDK.getInstance().buy(MMSDK.APP_CODE[7], mmsdkBack);
		}else if(type == 9){
			MMSDK.getInstance().buy(MMSDK.APP_CODE[8], mmsdkBack);
		}
	}
	/**
	 * One listener serves all eleven buttons and tells them apart by reference comparison with the
	 * fields.
	 */
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		
		@Override
		public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			
	        // Leaving clears the choice and the purchase flag before switching the scene to page
	        // 1.
	        if(pButtonEntity == back){
	        	buyType = 1;
	        	isBuy = false;
	        	scene.setPage(1);
	        	SoundManager.getSound().playerSound("button.ogg");
	        }else if(pButtonEntity == yuan1){
	        	// A tier tap records the tier and starts a purchase right away, then updates the
	        	// highlight. Tile 1 goes to the tapped button and tile 0 to the other eight, so
	        	// only one button shows as selected. Tapping yuan1 and then yuan5 leaves yuan5 at
	        	// tile 1 and yuan1 back at tile 0.
	        	buyType = 1;
	        	Buy(buyType);
	        	yuan1.setCurrentTileIndex(1);
	        	yuan2.setCurrentTileIndex(0);
	        	yuan3.setCurrentTileIndex(0);
	        	yuan4.setCurrentTileIndex(0);
	        	yuan5.setCurrentTileIndex(0);
	        	yuan6.setCurrentTileIndex(0);
	        	yuan7.setCurrentTileIndex(0);
	        	yuan8.setCurrentTileIndex(0);
	        	yuan9.setCurrentTileIndex(0);
	        	SoundManager.getSound().playerSound("button_bo.ogg");
	        }else if(pButtonEntity == yuan2){
	        	buyType = 2;
	        	Buy(buyType);
	        	yuan1.setCurrentTileIndex(0);
	        	yuan2.setCurrentTileIndex(1);
	        	yuan3.setCurrentTileIndex(0);
	        	yuan4.setCurrentTileIndex(0);
	        	yuan5.setCurrentTileIndex(0);
	        	yuan6.setCurrentTileIndex(0);
	        	yuan7.setCurrentTileIndex(0);
	        	yuan8.setCurrentTileIndex(0);
	        	yuan9.setCurrentTileIndex(0);
	        	SoundManager.getSound().playerSound("button_bo.ogg");
	        }else if(pButtonEntity == yuan3){
	        	buyType = 3;
	        	Buy(buyType);
	        	yuan1.setCurrentTileIndex(0);
	        	yuan2.setCurrentTileIndex(0);
	        	yuan3.setCurrentTileIndex(1);
	        	yuan4.setCurrentTileIndex(0);
	        	yuan5.setCurrentTileIndex(0);
	        	yuan6.setCurrentTileIndex(0);
	        	yuan7.setCurrentTileIndex(0);
	        	yuan8.setCurrentTileIndex(0);
	        	yuan9.setCurrentTileIndex(0);
	        	SoundManager.getSound().playerSound("button_bo.ogg");
	        }else if(pButtonEntity == yuan4){
	        	buyType = 4;
	        	Buy(buyType);
	        	yuan1.setCurrentTileIndex(0);
	        	yuan2.setCurrentTileIndex(0);
	        	yuan3.setCurrentTileIndex(0);
	        	yuan4.setCurrentTileIndex(1);
	        	yuan5.setCurrentTileIndex(0);
	        	yuan6.setCurrentTileIndex(0);
	        	yuan7.setCurrentTileIndex(0);
	        	yuan8.setCurrentTileIndex(0);
	        	yuan9.setCurrentTileIndex(0);
	        	SoundManager.getSound().playerSound("button_bo.ogg");
	        }else if(pButtonEntity == yuan5){
	        	buyType = 5;
	        	Buy(buyType);
	        	yuan1.setCurrentTileIndex(0);
	        	yuan2.setCurrentTileIndex(0);
	        	yuan3.setCurrentTileIndex(0);
	        	yuan4.setCurrentTileIndex(0);
	        	yuan5.setCurrentTileIndex(1);
	        	yuan6.setCurrentTileIndex(0);
	        	yuan7.setCurrentTileIndex(0);
	        	yuan8.setCurrentTileIndex(0);
	        	yuan9.setCurrentTileIndex(0);
	        	SoundManager.getSound().playerSound("button_bo.ogg");
	        }else if(pButtonEntity == yuan6){
	        	buyType = 6;
	        	Buy(buyType);
	        	yuan1.setCurrentTileIndex(0);
	        	yuan2.setCurrentTileIndex(0);
	        	yuan3.setCurrentTileIndex(0);
	        	yuan4.setCurrentTileIndex(0);
	        	yuan5.setCurrentTileIndex(0);
	        	yuan6.setCurrentTileIndex(1);
	        	yuan7.setCurrentTileIndex(0);
	        	yuan8.setCurrentTileIndex(0);
	        	yuan9.setCurrentTileIndex(0);
	        	SoundManager.getSound().playerSound("button_bo.ogg");
	        }else if(pButtonEntity == yuan7){
	        	buyType = 7;
	        	Buy(buyType);
	        	yuan1.setCurrentTileIndex(0);
	        	yuan2.setCurrentTileIndex(0);
	        	yuan3.setCurrentTileIndex(0);
	        	yuan4.setCurrentTileIndex(0);
	        	yuan5.setCurrentTileIndex(0);
	        	yuan6.setCurrentTileIndex(0);
	        	yuan7.setCurrentTileIndex(1);
	        	yuan8.setCurrentTileIndex(0);
	        	yuan9.setCurrentTileIndex(0);
	        	SoundManager.getSound().playerSound("button_bo.ogg");
	        }else if(pButtonEntity == yuan8){
	        	buyType = 8;
	        	Buy(buyType);
	        	yuan1.setCurrentTileIndex(0);
	        	yuan2.setCurrentTileIndex(0);
	        	yuan3.setCurrentTileIndex(0);
	        	yuan4.setCurrentTileIndex(0);
	        	yuan5.setCurrentTileIndex(0);
	        	yuan6.setCurrentTileIndex(0);
	        	yuan7.setCurrentTileIndex(0);
	        	yuan8.setCurrentTileIndex(1);
	        	yuan9.setCurrentTileIndex(0);
	        	SoundManager.getSound().playerSound("button_bo.ogg");
	        }else if(pButtonEntity == yuan9){
	        	buyType = 9;
	        	Buy(buyType);
	        	yuan1.setCurrentTileIndex(0);
	        	yuan2.setCurrentTileIndex(0);
	        	yuan3.setCurrentTileIndex(0);
	        	yuan4.setCurrentTileIndex(0);
	        	yuan5.setCurrentTileIndex(0);
	        	yuan6.setCurrentTileIndex(0);
	        	yuan7.setCurrentTileIndex(0);
	        	yuan8.setCurrentTileIndex(0);
	        	yuan9.setCurrentTileIndex(1);
	        	SoundManager.getSound().playerSound("button_bo.ogg");
	        }else if(pButtonEntity == buy){
	        	// Buy repeats the purchase for the stored buyType. With no tier tapped since
	        	// creation or since back, that is tier 1.
	        	SoundManager.getSound().playerSound("button_click.ogg");
	        	Buy(buyType);
	        }
		}
	};
    
    /**
     * Shared by every Buy call. It receives the code that was charged, not the tier number.
     */
    private MMSDK.MMSDKCallBack  mmsdkBack = new MMSDK.MMSDKCallBack(){

		@Override
		public void paySuccess(String code) {
			//code代表计费点
			if(code.equals(MMSDK.APP_CODE[0])){
				// Each branch reads the current gold through Share and writes back the sum. For
				// example, APP_CODE[2] (tier 3) turns 500 gold into 4500. The amounts go from 1000
				// for tier 1 up to 20000 for tier 9.
				Share.setMyGold(scene.getActivity(), Share.getMyGold(scene.getActivity()) + 1000);
			}else if(code.equals(MMSDK.APP_CODE[1])){
				Share.setMyGold(scene.getActivity(), Share.getMyGold(scene.getActivity()) + 2000);
			}else if(code.equals(MMSDK.APP_CODE[2])){
				Share.setMyGold(scene.getActivity(), Share.getMyGold(scene.getActivity()) + 4000);
			}else if(code.equals(MMSDK.APP_CODE[3])){
				Share.setMyGold(scene.getActivity(), Share.getMyGold(scene.getActivity()) + 5000);
			}else if(code.equals(MMSDK.APP_CODE[4])){
				Share.setMyGold(scene.getActivity(), Share.getMyGold(scene.getActivity()) + 6000);
			}else if(code.equals(MMSDK.APP_CODE[5])){
				Share.setMyGold(scene.getActivity(), Share.getMyGold(scene.getActivity()) + 8000);
			}else if(code.equals(MMSDK.APP_CODE[6])){
				Share.setMyGold(scene.getActivity(), Share.getMyGold(scene.getActivity()) + 10000);
			}else if(code.equals(MMSDK.APP_CODE[7])){
				Share.setMyGold(scene.getActivity(), Share.getMyGold(scene.getActivity()) + 15000);
			}else if(code.equals(MMSDK.APP_CODE[8])){
				Share.setMyGold(scene.getActivity(), Share.getMyGold(scene.getActivity()) + 20000);
			}
			// The flag is set after any reported success, even when the code matches none of the
			// nine tiers and no gold is added.
			isBuy = true;
		}

		@Override
		public void payFailed(String code) {
			// A failure only shows a short toast, leaving gold, isBuy and buyType as they were.
			Toast.makeText(scene.getActivity(), "购买未成功！", Toast.LENGTH_SHORT).show();
		}
    	
    };
	
}
