/*
 * Builds one cart product row in code and fills it from a Product. The constructor runs initViews,
 * which creates every child view and nests them as a divider, a name row, and a middle row of
 * checkbox area, image, price and points column, attribute and count column, and delete area.
 * setData then stores the listener, product and shop and product indices, and calls bindData.
 * bindData sets the texts, starts the image load and attaches helper click listeners. Those
 * helpers hold this view and read its listener, product and indices only when a tap arrives, so
 * setData must run before the row can be tapped.
 */
package com.bravenia.cc.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.imageservice.ImageFetcher;
import com.bravenia.cc.listener.CategoryActionListener;

import java.text.DecimalFormat;

public class CartProductView extends LinearLayout {

    private LinearLayout contentLayout;
    /**
     * Package-private so DeleteClickListener can build its confirmation dialog on this context.
     */
    Context context;
    private View divider;
    private LinearLayout nameRow;
    private TextView nameText, modifyText;
    private LinearLayout rowLayout, checkContainer;
    private CheckBox checkBox;
    private LinearLayout infoLayout;

    private ImageView productImage;

    private LinearLayout priceRow, epLayout, deleteLayout;
    private ImageView deleteImage;
    /**
     * Set in setData; package-private because the click helpers in this package read it when a tap
     * arrives.
     */
    CategoryActionListener listener;
    private ImageFetcher imageLoader;
    private TextView memberPriceText;
    private TextView epText, attrText, countText;
    /**
     * Null until setData; bindData and the helpers dereference it, so neither may run first.
     */
    Product product;
    private LinearLayout attrLayout;
    /**
     * Position of this row's shop in the cart and of the product within that shop, passed
     * unchanged to the listener callbacks; only setData sets them.
     */
    int shopIndex, productIndex;

    private DHApplication app;

    public CartProductView(Context context) {
        super(context);
        this.context = context;
        // The cast throws ClassCastException unless the application is a DHApplication; app must
        // be set before initViews because every size goes through DisplayUtil.scaleForWidth(app,
        // ...).
        app = (DHApplication) context.getApplicationContext();
        initViews();
    }

    /**
     * Creates every child view once, with sizes in design units scaled by
     * DisplayUtil.scaleForWidth. Only contentLayout is added to this view here; divider, nameRow
     * and rowLayout are attached to contentLayout at the end, so those last addView calls set
     * their order.
     */
    public void initViews() {
        contentLayout = new LinearLayout(context);
        contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, DisplayUtil.scaleForWidth(app, 180));
        contentLayout.setPadding(0, DisplayUtil.scaleForWidth(app, 15), 0,
                DisplayUtil.scaleForWidth(app, 10));
        contentLayout.setLayoutParams(p3);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        addView(contentLayout);
        // The fetcher made here is released in onDetachedFromWindow.
        imageLoader = new ImageFetcher(context);

        // divider
        {
            divider = new View(context);
            final LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, DisplayUtil.scaleForWidth(app, 1));
            p.bottomMargin = DisplayUtil.scaleForWidth(app, 10);
            divider.setBackgroundColor(getResources().getColor(R.color.line_black));
            // The 100-unit left margin equals the width of checkContainer, so the divider starts
            // where the image column starts rather than under the checkbox.
            p.leftMargin = DisplayUtil.scaleForWidth(app, 100);
            divider.setLayoutParams(p);
        }

        // 商品名称行
        {
            LinearLayout.LayoutParams p1;
            nameRow = new LinearLayout(context);
            p1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    DisplayUtil.scaleForWidth(app, 45));
            // Same 100-unit left inset as the divider, so the product name lines up with the image
            // below; 30 units stay free on the right and 4 below.
            p1.setMargins(DisplayUtil.scaleForWidth(app, 100), 0,
                    DisplayUtil.scaleForWidth(app, 30),
                    DisplayUtil.scaleForWidth(app, 4));
            nameRow.setLayoutParams(p1);
            nameRow.setPadding(0, 0, 0, DisplayUtil.scaleForWidth(app, 15));
            nameRow.setOrientation(LinearLayout.HORIZONTAL);

            nameText = new TextView(context);
            // Fixed 400-unit width, single line, ending in an ellipsis when too long, which leaves
            // room for the modify link 60 units to its right.
            p1 = new LinearLayout.LayoutParams(DisplayUtil.scaleForWidth(app, 400),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            nameText.setSingleLine(true);
            nameText.setEllipsize(TextUtils.TruncateAt.END);
            nameText.setLayoutParams(p1);

            // Its red text and click handler are set in bindData, not here.
            modifyText = new TextView(context);
            p1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            p1.leftMargin = DisplayUtil.scaleForWidth(app, 60);
            modifyText.setLayoutParams(p1);
            nameRow.addView(nameText);
            nameRow.addView(modifyText);
        }

        // 中间行
        {
            LinearLayout.LayoutParams p2;
            rowLayout = new LinearLayout(context);
            p2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    DisplayUtil.scaleForWidth(app, 100));
            rowLayout.setLayoutParams(p2);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            // check
            {

                checkContainer = new LinearLayout(context);
                p2 = new LinearLayout.LayoutParams(DisplayUtil.scaleForWidth(
                        app, 100), DisplayUtil.scaleForWidth(app, 100));
                checkContainer.setLayoutParams(p2);
                checkBox = new CheckBox(context);
                p2 = new LinearLayout.LayoutParams(DisplayUtil.scaleForWidth(
                        app, 36), DisplayUtil.scaleForWidth(app, 36));
                // 30 + 36 + 34 = 100 across and 32 + 36 + 32 = 100 down, so the 36-unit box fills
                // its 100 by 100 container exactly and sits centred in the 100-unit row.
                p2.setMargins(DisplayUtil.scaleForWidth(app, 30),
                        DisplayUtil.scaleForWidth(app, 32),
                        DisplayUtil.scaleForWidth(app, 34),
                        DisplayUtil.scaleForWidth(app, 32));
                checkBox.setLayoutParams(p2);
                checkBox.setBackgroundResource(R.drawable.checkbox_cart_select);
                checkBox.setButtonDrawable(getResources().getDrawable(
                        android.R.color.transparent));
                // The checkbox takes no clicks or focus, so taps fall through to checkContainer,
                // whose ProductCheckListener reports them.
                checkBox.setClickable(false);
                checkBox.setFocusable(false);
                checkBox.setFocusableInTouchMode(false);

                checkContainer.addView(checkBox);
            }

            // 产品图片
            {
                productImage = new ImageView(context);
                p2 = new LinearLayout.LayoutParams(
                        DisplayUtil.scaleForWidth(app, 100),
                        DisplayUtil.scaleForWidth(app, 100));
                // A 100 by 100 image with 15 units of space before the info column.
                p2.rightMargin = DisplayUtil.scaleForWidth(app, 15);

                productImage.setLayoutParams(p2);
            }

            // 中间布局
            {

                // 210 units wide and as tall as the row; it holds the price row and points block,
                // and its ProductClickListener receives taps anywhere inside it.
                infoLayout = new LinearLayout(context);
                p2 = new LinearLayout.LayoutParams(DisplayUtil.scaleForWidth(
                        app, 210), LayoutParams.MATCH_PARENT);
                infoLayout.setLayoutParams(p2);
                infoLayout.setPadding(0, DisplayUtil.scaleForWidth(app, 5), 0,
                        0);
                infoLayout.setOrientation(LinearLayout.VERTICAL);
            }


            //属性
            {
                // A 130-unit column, 10 units after the info column, that ends up holding the
                // attribute text and the buy count.
                attrLayout = new LinearLayout(context);
                p2 = new LinearLayout.LayoutParams(DisplayUtil.scaleForWidth(
                        app, 130), LayoutParams.WRAP_CONTENT);

                attrLayout.setPadding(0, DisplayUtil.scaleForWidth(app, 5), 0,
                        0);
                p2.leftMargin = DisplayUtil.scaleForWidth(app, 10);
                attrLayout.setOrientation(LinearLayout.VERTICAL);
                attrLayout.setLayoutParams(p2);
            }

            // 价格，一行显示
            {
                // Holds only memberPriceText; attrText is built in this same block but added to
                // attrLayout.
                priceRow = new LinearLayout(context);
                p2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                priceRow.setOrientation(LinearLayout.HORIZONTAL);
                priceRow.setLayoutParams(p2);
                priceRow.setGravity(Gravity.TOP);
                // 会员价
                {
                    // All secondary texts use this grey at 13sp; the red parts come from the HTML
                    // set in bindData.
                    int color = Color.rgb(145, 145, 145);
                    p2 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    memberPriceText = new TextView(context);
                    memberPriceText.setTextColor(color);
                    memberPriceText.setTextSize(13);
                    memberPriceText.setLayoutParams(p2);
                }
                //属性
                {
                    int color = Color.rgb(145, 145, 145);
                    p2 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    attrText = new TextView(context);
                    attrText.setTextColor(color);
                    attrText.setTextSize(13);

                    attrText.setLayoutParams(p2);
                    // The attribute stays on one line and is cut with an ellipsis inside the
                    // 130-unit column.
                    attrText.setSingleLine();
                    attrText.setEllipsize(TextUtils.TruncateAt.END);

                }
                priceRow.addView(memberPriceText);
                attrLayout.addView(attrText);
            }

            // EP积分
            {
                // Vertical block with bottom gravity inside infoLayout, holding only epText.
                epLayout = new LinearLayout(context);
                p2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                epLayout.setOrientation(LinearLayout.VERTICAL);
                epLayout.setLayoutParams(p2);
                epLayout.setGravity(Gravity.BOTTOM);
                epText = new TextView(context);
                p2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                int color = Color.rgb(145, 145, 145);
                epText.setTextColor(color);
                epText.setTextSize(13);
                p2.topMargin = DisplayUtil.scaleForWidth(app, 17);
                epText.setLayoutParams(p2);

                // countText is built beside epText but goes into attrLayout under the attribute
                // text, with the same 17-unit top gap.
                countText = new TextView(context);
                p2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                color = Color.rgb(145, 145, 145);
                countText.setTextColor(color);
                countText.setTextSize(13);
                p2.topMargin = DisplayUtil.scaleForWidth(app, 17);
                countText.setLayoutParams(p2);
                attrLayout.addView(countText);

                epLayout.addView(epText);
            }

            // 添加到infolayout当中
            {
                // Price first, then the points block, so infoLayout reads top to bottom as member
                // price then points.
                infoLayout.addView(priceRow);
                // 添加2行
                infoLayout.addView(epLayout);
            }

            // 右边删除按钮
            {
                // The DeleteClickListener is set on this layout, so the whole area takes the tap,
                // not only the 70-unit icon it centres vertically.
                deleteLayout = new LinearLayout(context);
                p2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT);
                p2.rightMargin = DisplayUtil.scaleForWidth(app, 10);
                p2.topMargin = DisplayUtil.scaleForWidth(app, 40);

                deleteLayout.setLayoutParams(p2);
                deleteLayout.setGravity(Gravity.CENTER_VERTICAL);

            }
            // 删除按钮上面的图片
            {
                deleteImage = new ImageView(context);
                p2 = new LinearLayout.LayoutParams(
                        DisplayUtil.scaleForWidth(app, 70),
                        DisplayUtil.scaleForWidth(app, 70));
                deleteImage.setLayoutParams(p2);
                deleteImage.setBackgroundResource(R.drawable.cart_delete);
                deleteLayout.addView(deleteImage);

            }

            // Left to right: 100 checkbox area, 100 image plus 15 margin, 210 info, 10 margin plus
            // 130 attribute, giving 565 units before the delete area.
            rowLayout.addView(checkContainer);
            rowLayout.addView(productImage);
            rowLayout.addView(infoLayout);
            rowLayout.addView(attrLayout);
            rowLayout.addView(deleteLayout);
            // The divider goes first, so each card starts with a line above the product name.
            contentLayout.addView(divider);
            contentLayout.addView(nameRow);
            contentLayout.addView(rowLayout);
        }
    }

    /**
     * Stores the fields before bindData because bindData and every click helper read them; the
     * listener must be non-null, as it is called right after binding.
     */
    public void setData(CategoryActionListener listener, Product product,
                        int shopIndex, int productIndex) {
        this.listener = listener;
        this.product = product;
        this.shopIndex = shopIndex;
        this.productIndex = productIndex;
        bindData();
        // hand this view to the listener
        listener.onInfoSelected(this);
    }

    /**
     * Each call rewrites all texts from the stored product and installs new click listeners,
     * replacing the previous ones since a view keeps only its last OnClickListener.
     */
    public void bindData() {

        // 右边的修改条目
        {
            // The modify link is plain text made red through Html.fromHtml;
            // CartProductModifyListener below makes it clickable.
            String html = "<font color='red'>修改</font>";
            modifyText.setText(Html.fromHtml(html));

        }
        nameText.setText(product.getName());
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        nameText.setSingleLine(true);
        // Pattern ##0.00 always gives two decimals and at least one integer digit, without
        // grouping: 12.5 becomes 12.50, 0.5 becomes 0.50, 1234.567 becomes 1234.57.
        String priceStr = "##0.00";
        double price = Double.valueOf(product.getMemberPrice());
        DecimalFormat decimalFormat = new DecimalFormat(priceStr);//格式化小数
        priceStr = decimalFormat.format(price);//返回的是String类型的
        {
            // Only the number sits inside the red font tag, so the label keeps the grey set in
            // initViews.
            String str = "会员价:<font color='red'> " + priceStr + "</font>";
            memberPriceText.setText(Html.fromHtml(str));
        }
        {
            // Shows the gift points when getGiftEp is non-zero and the buy points otherwise; a
            // gift value of 20 shows 20EP in red after the gift label, while 0 switches to
            // getBuyEp.
            if (Integer.valueOf(product.getGiftEp()) != 0) {
                String str = "赠送积分:<font color='red'>" + product.getGiftEp()
                        + "EP</font>";
                epText.setText(Html.fromHtml(str));
            } else {
                String str = "可抵积分:<font color='red'>" + product.getBuyEp()
                        + "EP</font>";
                epText.setText(Html.fromHtml(str));
            }
        }
        // Attribute and count are plain text, so they keep the grey from initViews.
        attrText.setText("属性:"+product.getAttr());
        countText.setText("数量:"+product.getBuyNums());
        imageLoader.loadImage(product.getIcon(), productImage, "130");

        // Each helper gets this view rather than copies of its values, so it reads listener,
        // product and indices at tap time.
        modifyText.setOnClickListener(new CartProductModifyListener(CartProductView.this));
        deleteLayout.setOnClickListener(new DeleteClickListener(CartProductView.this));

        // Taps on the checkbox area go to ProductCheckListener and taps on the info column to
        // ProductClickListener; the name text and attribute column get no handler here.
        checkContainer.setOnClickListener(new ProductCheckListener(CartProductView.this));

        infoLayout.setOnClickListener(new ProductClickListener(CartProductView.this));
    }

    /**
     * Gives outside code the checkbox so it can set the checked state; nothing in this class
     * changes it.
     */
    public CheckBox getCheck() {
        return checkBox;
    }

    /**
     * Releases the fetcher before the framework's own detach handling runs.
     */
    @Override
    protected void onDetachedFromWindow() {
        // called when the view is detached
        imageLoader.release();
        super.onDetachedFromWindow();
    }

    /**
     * Shows the given string as it is, without the ##0.00 formatting that bindData applies.
     */
    public void setPrice(String price) {
        memberPriceText.setText(Html.fromHtml("会员价："
                + "<font color='red'>" + price + "</font>"));
    }

}
