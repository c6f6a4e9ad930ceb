/*
 * Signup form for a meeting: four text fields, step icons, fixed bank-account text, and a title
 * image whose resource id arrives in the MeetingID extra. The submit listener and handler in this
 * package reach the package-visible views. submitSignup builds a GET from endpoint "3", the
 * Url_Baoming path and the form values, and returns a result code for them to act on.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.InstrumentedActivity;

import gov.mirilix.autoinfo_news.NetworkHelper;
import gov.mirilix.autoinfo_news.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MeetingSubmitActivity extends InstrumentedActivity {
	private String signupUrl;
	private Button submitButton;
	LinearLayout formLayout;
	EditText nameEdit, phoneEdit, unitEdit, emailEdit;
	ImageView stepIcon1, stepIcon2, stepIcon3;
	/**
	 * Passed through Html.fromHtml, so the <P> and <br/> tags become paragraph and line breaks in
	 * the bank text view.
	 */
	private String bankInfoHtml = "<P>会议指定账户：</P>" +
				"<P>　单位名称：示例机构<br/>" +
				"　开户银行：中国建设银行股份有限公司<br/>" +
				"　　　　　　 天津津滨支行<br/>" +
				"　银行帐号：00000000000000000000<br/>" +
				"银行支付号：000000000000</P>";
	Handler handler = new MeetingSubmitHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meeting_form);
		
		// bind views
		formLayout = (LinearLayout) findViewById(R.id.formLayout);
		nameEdit = (EditText) findViewById(R.id.editText1);
		phoneEdit = (EditText) findViewById(R.id.editText2);
		unitEdit = (EditText) findViewById(R.id.editText3);
		emailEdit = (EditText) findViewById(R.id.editText4);
		submitButton = (Button) findViewById(R.id.bottonButton);
		stepIcon1 = (ImageView) findViewById(R.id.step1);
		stepIcon2 = (ImageView) findViewById(R.id.step2);
		stepIcon3 = (ImageView) findViewById(R.id.step3);
		
		String contentName = "报名提交";
		((TextView) findViewById(R.id.contentTitle)).setText(contentName);
		((TextView) findViewById(R.id.bankText)).setText(Html.fromHtml(bankInfoHtml));
		
		// get data from intent
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		((ImageView) findViewById(R.id.formTitle)).setImageResource(bundle.getInt("MeetingID"));
		// Appended to the endpoint base to form the request path in submitSignup.
		signupUrl = bundle.getString("Url_Baoming");
		
		submitButton.setOnClickListener(new MeetingSubmitClickListener(this));
		
		// finish button comes into being
		((Button) findViewById(R.id.finish)).setOnClickListener(new MeetingSubmitFinishListener(this));
	}
	
	/**
	 * Blocks on the network. It returns 1 when the server answers HTTP 200, 2 for any other
	 * status, and 3 when building or sending the request throws.
	 */
	final int submitSignup() {
		int flag = 3;
		Map<String, String> map = new HashMap<String, String>();
		// The keys are the server's field names; HashMap iteration order is unspecified, so the
		// order of the parameters in the query can vary.
		map.put("name", nameEdit.getText().toString());
		map.put("sj", phoneEdit.getText().toString());
		map.put("dwmc", unitEdit.getText().toString());
		map.put("email", emailEdit.getText().toString());
		StringBuilder params = new StringBuilder();

		// The map always holds four entries here, so there is always a trailing & to delete; for
		// example "name=A&sj=1&dwmc=B&email=C&" loses its last character.
		if (map.size() != 0) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				try {
					// Values are percent-encoded as GB2312 bytes; if the charset were missing, the
					// key would still be appended with an empty value.
					params.append(entry.getKey()).append("=")
							.append(URLEncoder.encode(entry.getValue(), "gb2312"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				params.append("&");
			}
			params.deleteCharAt(params.length() - 1);
		}
		// Joined with "?", so signupUrl must not already carry a query string.
		String url = NetworkHelper.getEndpointUrl("3") + signupUrl + "?" + params.toString();
		HttpGet get = new HttpGet(url);
		HttpClient client = new DefaultHttpClient();
		
		try {
			HttpResponse response = client.execute(get);
			// For example, a 404 status gives 2 and a 200 gives 1.
			flag = response.getStatusLine().getStatusCode()==HttpStatus.SC_OK?1:2;
		} catch (Exception e) {
			e.printStackTrace();
			// Network failures and malformed URLs both end here with 3.
			flag = 3;
		} finally {
			// Each press makes a new client, so its connections are closed here.
			client.getConnectionManager().shutdown();
		}
		return flag;
	}
}
