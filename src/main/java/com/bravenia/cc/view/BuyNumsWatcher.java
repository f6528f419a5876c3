/*
 * Keeps the quantity typed into a PurchaseDialog within its limits and in step with the rest of
 * the dialog. After each edit it reads the field and caps the number at 50 when stock is also
 * above 50, or at the stock otherwise. It writes the result into the dialog's buyCount and the
 * product's buyNums, and shows buyCount times the member price. It works directly on the dialog's
 * package-private fields and keeps no state of its own.
 */
package com.bravenia.cc.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Toast;

import java.text.DecimalFormat;

class BuyNumsWatcher implements TextWatcher {
		
		final PurchaseDialog dialog;

		BuyNumsWatcher(PurchaseDialog dialog){
			this.dialog = dialog;
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		
			String nums;
			Toast toast;
			// Empty and "0" are ignored, so buyCount keeps its last value. A digit string beyond int
			// range is taken as Integer.MAX_VALUE, so the caps below clamp it; any other text that is
			// not an int still makes Integer.parseInt throw NumberFormatException.
			if(this.dialog.buyNumsInput.getText().toString().equals("") || this.dialog.buyNumsInput.getText().toString().equals("0")){
				
			}else{
				nums = this.dialog.buyNumsInput.getText().toString();
				try {
					Integer.parseInt(nums);
				} catch (NumberFormatException e) {
					if (nums.matches("\\d+")) {
						nums = Integer.toString(Integer.MAX_VALUE);
					}
				}
				System.out.println("nums_edit :  " + nums + "product.getStock() :" + this.dialog.product.getStock());
				// The 50 cap applies only when stock is also above 50. With stock 80 and input 60
				// the text becomes "50"; with stock 30 and input 60 this test fails and the next
				// branch clamps to 30.
				if(	Integer.parseInt(nums) > 50 &&  Integer.parseInt(this.dialog.product.getStock()) > 50){
					toast=Toast.makeText(this.dialog.context, "单件商品购买数量不能超过50件", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 100);
					toast.show();
					// setText runs this watcher again with "50". That text passes neither test and
					// lands in the last branch, so the re-entry stops after one round.
					this.dialog.buyNumsInput.setText("50");
					
					this.dialog.buyCount = 50;
					this.dialog.product.setBuyNums(Integer.toString(this.dialog.buyCount));
					// This is a float product of count and unit member price. For example 3 × 12.5
					// = 37.5 shows as "38EP" in mode 5, because DecimalFormat rounds half-even,
					// and as "37.50元" otherwise.
					float price =this.dialog.buyCount*Float.valueOf(this.dialog.product.getMemberPrice());
	                if (this.dialog.mode == 5) {
	                    DecimalFormat df = new DecimalFormat("##0");
	                    String fs = df.format(price);
	                    this.dialog.priceView.setText(fs+"EP");
	                } else {
	                    DecimalFormat df = new DecimalFormat("##0.00");
	                    String fs = df.format(price);
	                    this.dialog.priceView.setText(fs+"元");
	                }
				}else if( Integer.parseInt(nums) > Integer.parseInt(this.dialog.product.getStock())){
					if(Integer.parseInt(this.dialog.product.getStock()) < 1){
						toast=Toast.makeText(this.dialog.context, "没有库存了！", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 100);
						toast.show();
					}else{
						toast=Toast.makeText(this.dialog.context, "购买数量不能超过库存！", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 100);
						toast.show();
					}
					// Writing the stock back re-enters this watcher. A stock of "0" is then
					// ignored, and any other stock equals the new text and falls to the last
					// branch, so the recursion ends.
					this.dialog.buyNumsInput.setText(this.dialog.product.getStock());
					
					// The count follows the stock: input 40 with stock 30 leaves buyCount at 30
					// and buyNums at "30".
					this.dialog.buyCount = Integer.parseInt(this.dialog.product.getStock());
					this.dialog.product.setBuyNums(Integer.toString(this.dialog.buyCount));
					float price =this.dialog.buyCount*Float.valueOf(this.dialog.product.getMemberPrice());
	                if (this.dialog.mode == 5) {
	                    DecimalFormat df = new DecimalFormat("##0");
	                    String fs = df.format(price);
	                    this.dialog.priceView.setText(fs+"EP");
	                } else {
	                    DecimalFormat df = new DecimalFormat("##0.00");
	                    String fs = df.format(price);
	                    this.dialog.priceView.setText(fs+"元");
	                }
				}else{
					this.dialog.buyCount = Integer.parseInt(nums);
					this.dialog.product.setBuyNums(Integer.toString(this.dialog.buyCount));					
					float price =this.dialog.buyCount*Float.valueOf(this.dialog.product.getMemberPrice());
	                if (this.dialog.mode == 5) {
	                    DecimalFormat df = new DecimalFormat("##0");
	                    String fs = df.format(price);
	                    this.dialog.priceView.setText(fs+"EP");
	                } else {
	                    DecimalFormat df = new DecimalFormat("##0.00");
	                    String fs = df.format(price);
	                    this.dialog.priceView.setText(fs+"元");
	                }
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

	}
